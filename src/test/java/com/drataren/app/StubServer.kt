package com.drataren.app

import java.net.ServerSocket

/** Starts stubs/FrankfurterStub.java once per test JVM and points the app's API setting at it. */
object StubServer {
    const val PROPERTY = "drataren.api.url"

    fun start(): String {
        System.getProperty(PROPERTY)?.let { return it }
        val port = ServerSocket(0).use { it.localPort }
        val process = ProcessBuilder("java", "stubs/FrankfurterStub.java", "$port").redirectErrorStream(true).start()
        check(process.inputStream.bufferedReader().readLine().orEmpty().contains("listening")) { "stub did not start" }
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        return "http://127.0.0.1:$port/".also { System.setProperty(PROPERTY, it) }
    }
}
