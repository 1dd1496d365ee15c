// Android steps of the Maven build (run by gmavenplus in generate-sources):
// 1. each resolved AAR is unpacked and its classes.jar (with libs/*.jar) becomes the artifact's file,
//    so kotlinc, javac and Surefire see its classes;
// 2. src/main/res and the libraries' res are linked by Debian's aapt into R and resources.ap_;
// 3. each library package gets its own R from its R.txt, with the ids aapt gave;
// 4. Robolectric finds the manifest and resources through com/android/tools/test_config.properties.
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream

def target = new File(project.build.directory)
def base = project.basedir
def appPackage = project.properties['app.package']
def aarDir = new File(target, 'aar')
def rDir = new File(target, 'generated-sources/r')
def handler = new DefaultArtifactHandler('aar')
handler.addedToClasspath = true
handler.extension = 'jar'
handler.language = 'java'

def libs = []
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(aarDir, "${a.groupId}-${a.artifactId}-${a.version}")
    def jar = new File(aarDir, "${a.groupId}-${a.artifactId}-${a.version}.jar")
    if (!jar.exists()) {
        dir.mkdirs()
        def zip = new ZipFile(a.file)
        zip.entries().each { e ->
            def out = new File(dir, e.name)
            if (e.directory) { out.mkdirs() } else { out.parentFile.mkdirs(); out.bytes = zip.getInputStream(e).bytes }
        }
        zip.close()
        def seen = [] as Set
        new ZipOutputStream(new FileOutputStream(jar)).withCloseable { zos ->
            def parts = [new File(dir, 'classes.jar')] + (new File(dir, 'libs').listFiles()?.toList() ?: [])
            parts.findAll { it.exists() && it.name.endsWith('.jar') }.each { part ->
                def zf = new ZipFile(part)
                zf.entries().each { e ->
                    if (!e.directory && seen.add(e.name)) {
                        zos.putNextEntry(new ZipEntry(e.name)); zos.write(zf.getInputStream(e).bytes); zos.closeEntry()
                    }
                }
                zf.close()
            }
        }
    }
    a.file = jar
    a.artifactHandler = handler
    def manifest = new File(dir, 'AndroidManifest.xml')
    def pkg = (manifest.text =~ /package="([^"]+)"/)[0][1]
    libs << [pkg: pkg, dir: dir, res: new File(dir, 'res'), rtxt: new File(dir, 'R.txt')]
}

// aapt v1 reads no aapt2-only syntax and knows the framework up to API 29: rewrite a copy of each
// library's res.
def resDirs = []
libs.findAll { it.res.directory }.each { lib ->
    def out = new File(lib.dir, 'res-aapt1')
    if (!out.exists()) {
        out.mkdirs()
        def macros = [:]
        lib.res.eachFileRecurse { f ->
            if (f.file && f.parentFile.name.startsWith('values')) {
                (f.text =~ /(?s)<macro name="([^"]+)">(.*?)<\/macro>/).each { m -> macros[m[1]] = m[2].trim() }
            }
        }
        lib.res.eachDir { folder ->
            def v = (folder.name =~ /-v(\d+)$/)
            if (v.find() && v.group(1).toInteger() >= 30) return
            def dest = new File(out, folder.name)
            dest.mkdirs()
            folder.eachFile { f ->
                if (!f.name.endsWith('.xml')) { new File(dest, f.name).bytes = f.bytes; return }
                def text = f.text
                macros.each { k, val -> text = text.replace("@macro/${k}", val) }
                text = text.replaceAll(/(?s)<macro name="[^"]+">.*?<\/macro>/, '')
                if (folder.name.startsWith('values')) {
                    text = text.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
                    text = text.replaceAll(/<dimen name="([^"]+)">([^<]*%)<\/dimen>/, '<item type="dimen" name="$1">$2</item>')
                    text = text.replaceAll(/<attr name="android:lStar"\s*\/>/, '')
                    text = text.replaceAll(/<attr format="[^"]*" (name="android:)/, '<attr $1')
                    text = text.replaceAll(/(<attr name="android:[^"]+")\s+format="[^"]*"/, '$1')
                } else {
                    text = text.replace('"@id/', '"@+id/')
                }
                new File(dest, f.name).text = text
            }
        }
    }
    resDirs << out
}

def gen = new File(target, 'r')
gen.mkdirs()
rDir.mkdirs()
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay',
           '-M', new File(base, 'src/main/AndroidManifest.xml').path,
           '-I', project.properties['framework.res'],
           '-J', rDir.path, '--output-text-symbols', gen.path,
           '-F', new File(target, 'resources.ap_').path,
           '-S', new File(base, 'src/main/res').path]
resDirs.each { cmd += ['-S', it.path] }
def proc = cmd.execute()
def err = new StringBuffer()
proc.consumeProcessOutput(System.out, err)
if (proc.waitFor() != 0) throw new IllegalStateException("aapt failed:\n${err}")

// The app's ids, by "type name".
def ids = [:]
new File(gen, 'R.txt').eachLine { line ->
    def p = line.split(' ', 4)
    if (p[0] == 'int') ids["${p[1]} ${p[2]}"] = p[3]
}

// One R per library package, from the libraries' R.txt; styleables re-sorted by id.
def byPackage = [:].withDefault { [:] }
libs.findAll { it.rtxt.exists() && it.pkg != appPackage }.each { lib ->
    def types = byPackage[lib.pkg]
    def styleable = null
    def androidIds = []
    lib.rtxt.eachLine { line ->
        def p = line.split(' ', 4)
        if (p.length < 4) return
        if (p[0] == 'int[]') {
            androidIds = (p[3] =~ /0x[0-9a-fA-F]+/).collect { it }
            styleable = [name: p[2], attrs: []]
            types.get('styleable', [:])[p[2]] = styleable
        } else if (p[1] == 'styleable') {
            def attr = p[2].substring(styleable.name.length() + 1)
            def id = attr.startsWith('android_') ? Long.decode(androidIds[p[3].toInteger()]) :
                    Long.decode(ids["attr ${attr}"] ?: '0')
            styleable.attrs << [name: p[2], id: id]
        } else {
            types.get(p[1], [:])[p[2]] = ids["${p[1]} ${p[2]}"] ?: '0'
        }
    }
}
byPackage.each { pkg, types ->
    def sb = new StringBuilder("package ${pkg};\n\npublic final class R {\n")
    types.each { type, entries ->
        sb << "    public static final class ${type} {\n"
        entries.each { name, value ->
            if (type != 'styleable') { sb << "        public static int ${name} = ${value};\n"; return }
            def sorted = value.attrs.sort(false) { it.id }
            sb << "        public static int[] ${name} = { ${sorted.collect { String.format('0x%08x', it.id) }.join(', ')} };\n"
            sorted.eachWithIndex { at, i -> sb << "        public static int ${at.name} = ${i};\n" }
        }
        sb << "    }\n"
    }
    sb << "}\n"
    def file = new File(rDir, pkg.replace('.', '/') + '/R.java')
    file.parentFile.mkdirs()
    file.text = sb.toString()
}

def config = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
config.parentFile.mkdirs()
config.text = "android_merged_manifest=${new File(base, 'src/main/AndroidManifest.xml').absolutePath}\n" +
        "android_resource_apk=${new File(target, 'resources.ap_').absolutePath}\n" +
        "android_custom_package=${appPackage}\n"
project.addCompileSourceRoot(rDir.path)
project.addCompileSourceRoot(new File(base, 'stubs').path)
