/*
 * Two Maven extension hooks that put Android libraries published as AARs onto plain class paths.
 * Life runs once after the projects are read: it hands the session to Reader and sets the
 * session's dependency graph transformer to one whose conflict resolver picks the highest version.
 * Reader is then asked about each artifact. For a missing androidx or com.google.dagger jar it
 * resolves the .aar with the same coordinates and extracts its classes.jar to the jar's local
 * path, which is also where Res later looks for the matching .aar.
 */
package aar;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.List;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import org.apache.maven.AbstractMavenLifecycleParticipant;
import org.apache.maven.MavenExecutionException;
import org.apache.maven.execution.MavenSession;
import org.eclipse.aether.DefaultRepositorySystemSession;
import org.eclipse.aether.RepositorySystem;
import org.eclipse.aether.RepositorySystemSession;
import org.eclipse.aether.artifact.Artifact;
import org.eclipse.aether.artifact.DefaultArtifact;
import org.eclipse.aether.repository.WorkspaceReader;
import org.eclipse.aether.repository.WorkspaceRepository;
import org.eclipse.aether.resolution.ArtifactRequest;
import org.eclipse.aether.util.graph.transformer.*;

/** Puts Android AARs (their classes.jar) on Maven class paths; versions resolve highest-wins. */
public final class Ext {
  /** Serves a missing androidx/dagger jar as the classes.jar of the same coordinates' .aar. */
  public static class Reader implements WorkspaceReader {
    /**
     * Set by Life.afterProjectsRead. Until then findArtifact returns null for every request.
     */
    static MavenSession session;
    RepositorySystem system;
    final WorkspaceRepository repo = new WorkspaceRepository("aar");

    public WorkspaceRepository getRepository() { return repo; }

    /**
     * No versions are offered, so this reader never takes part in resolving a version range.
     */
    public List<String> findVersions(Artifact a) { return Collections.emptyList(); }

    public File findArtifact(Artifact a) {
      String g = a.getGroupId();
      // Only plain jars without a classifier in these groups are handled. Every other request
      // falls back to normal resolution.
      if (session == null || !"jar".equals(a.getExtension()) || !a.getClassifier().isEmpty()
          || !(g.startsWith("androidx.") || g.startsWith("com.google.dagger"))) return null;
      RepositorySystemSession rs = session.getRepositorySession();
      File f = new File(rs.getLocalRepository().getBasedir(), rs.getLocalRepositoryManager().getPathForLocalArtifact(a));
      // A jar already present, including one extracted on an earlier run, is returned as it is.
      if (f.isFile()) return f;
      try {
        Artifact aar = new DefaultArtifact(g, a.getArtifactId(), "", "aar", a.getVersion());
        // The AAR is resolved from the top-level project's remote repositories into the local
        // repository.
        File af = system.resolveArtifact(rs, new ArtifactRequest(aar,
            session.getTopLevelProject().getRemoteProjectRepositories(), null)).getArtifact().getFile();
        f.getParentFile().mkdirs();
        try (ZipFile z = new ZipFile(af)) {
          ZipEntry e = z.getEntry("classes.jar");
          // An AAR without classes.jar gets an empty jar holding only a manifest, so the path
          // still points at a valid archive.
          if (e != null) Files.copy(z.getInputStream(e), f.toPath(), StandardCopyOption.REPLACE_EXISTING);
          else new JarOutputStream(new FileOutputStream(f), new Manifest()).close();
        }
        return f;
      } catch (Exception e) {
        // Any failure makes the reader decline and leaves the request to normal resolution.
        return null;
      }
    }
  }

  /** Highest version wins, as in Gradle (androidx POMs pin siblings with exact ranges). */
  public static class Life extends AbstractMavenLifecycleParticipant {
    @Override
    public void afterProjectsRead(MavenSession s) throws MavenExecutionException {
      Reader.session = s;
      ConflictResolver.VersionSelector highest = new ConflictResolver.VersionSelector() {
        public void selectVersion(ConflictResolver.ConflictContext c) {
          ConflictResolver.ConflictItem w = null;
          for (ConflictResolver.ConflictItem i : c.getItems()) {
            // The first item gets d=1 and wins outright. A later item wins with a higher version,
            // or with the same version at a smaller depth: 1.2.0 at depth 2 against 1.3.0 at depth
            // 5 gives 1.3.0.
            int d = w == null ? 1 : i.getNode().getVersion().compareTo(w.getNode().getVersion());
            if (d > 0 || d == 0 && i.getDepth() < w.getDepth()) w = i;
          }
          c.setWinner(w);
        }
      };
      try {
        // The private field is set by reflection, because the transformer is swapped on the
        // session Maven already built.
        Field f = DefaultRepositorySystemSession.class.getDeclaredField("dependencyGraphTransformer");
        f.setAccessible(true);
        f.set(s.getRepositorySession(), new ChainedDependencyGraphTransformer(new ConflictResolver(highest,
            new JavaScopeSelector(), new SimpleOptionalitySelector(), new JavaScopeDeriver()),
            new JavaDependencyContextRefiner()));
      } catch (ReflectiveOperationException e) {
        throw new MavenExecutionException(e.toString(), e);
      }
    }
  }
}
