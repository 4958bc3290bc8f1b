// Unpacks each AAR dependency under target/aar and points the artifact at its classes.jar, so that
// kotlinc, javac and surefire find its classes; target/aar/list.txt names the unpacked folders for
// build/prepare.py, which merges their resources.
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream

def jar = session.container.lookup(org.apache.maven.artifact.handler.manager.ArtifactHandlerManager).getArtifactHandler('jar')
def root = new File(project.build.directory, 'aar')
root.mkdirs()
def list = []
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(root, "${a.groupId}_${a.artifactId}-${a.version}")
    def done = new File(dir, '.unpacked')
    if (!done.exists()) {
        dir.deleteDir()
        def zip = new ZipFile(a.file)
        zip.entries().findAll { !it.directory }.each { e ->
            def out = new File(dir, e.name)
            out.parentFile.mkdirs()
            out.withOutputStream { it << zip.getInputStream(e) }
        }
        zip.close()
        def classes = new File(dir, 'classes.jar')
        if (!classes.exists()) new ZipOutputStream(new FileOutputStream(classes)).withCloseable { it.putNextEntry(new java.util.zip.ZipEntry('META-INF/')) }
        done.text = ''
    }
    a.file = new File(dir, 'classes.jar')
    a.artifactHandler = jar
    list << dir.absolutePath
}
new File(root, 'list.txt').text = list.join('\n') + '\n'
