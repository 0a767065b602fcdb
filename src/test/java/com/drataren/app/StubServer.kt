/*
 * Runs the Java rate stub as a child process and shares its URL through a system property, so test
 * classes in one JVM use a single server.
 */
package com.drataren.app

import java.net.ServerSocket

/** Starts stubs/FrankfurterStub.java on a free port; the app's API setting points at the first one. */
object StubServer {
    const val PROPERTY = "drataren.api.url"

    /**
     * Launches only when the property is unset.
     */
    fun start(): String = System.getProperty(PROPERTY) ?: launch().also { System.setProperty(PROPERTY, it) }

    /** A stub of its own, serving [dataFile] (default stubs/rates.csv); stopped when the JVM ends. */
    fun launch(vararg dataFile: String): String {
        // Port 0 asks the OS for a free port. The socket is closed right away so that the stub can
        // bind to it.
        val port = ServerSocket(0).use { it.localPort }
        val process = ProcessBuilder("java", "stubs/FrankfurterStub.java", "$port", *dataFile)
            .redirectErrorStream(true).start()
        // Blocks until the stub's first output line, which must report that it is listening.
        check(process.inputStream.bufferedReader().readLine().orEmpty().contains("listening")) { "stub did not start" }
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        return "http://127.0.0.1:$port/"
    }
}
