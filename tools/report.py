#!/usr/bin/env python3
"""The -Pall report: compiles the whole tree (target/build-src, mirrored with ALL=1) with kotlinc and javac, going
on past errors, and writes every error to target/compile-errors.txt, grouped by file (repository paths).

Run by `mvn -Pall compile`, which passes the project's class path as the first argument.
"""
import collections, glob, os, re, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
SRC = os.path.join(T, 'build-src')
M2 = os.path.expanduser('~/.m2/repository/org/jetbrains')
KOTLIN = sys.argv[2] if len(sys.argv) > 2 else '2.1.20'


def jar(pattern):
    found = sorted(glob.glob(os.path.join(M2, pattern)))
    return found[-1]


def main():
    cp = sys.argv[1] + os.pathsep + os.path.join(T, 'classes')
    out = os.path.join(T, 'all-classes')
    os.makedirs(out, exist_ok=True)
    files = [os.path.join(b, f) for b, _, fs in os.walk(SRC) for f in fs]
    compiler = os.pathsep.join([
        jar('kotlin/kotlin-compiler/%s/*.jar' % KOTLIN), jar('kotlin/kotlin-stdlib/%s/kotlin-stdlib-%s.jar' % (KOTLIN, KOTLIN)),
        jar('kotlin/kotlin-script-runtime/%s/*.jar' % KOTLIN), jar('kotlin/kotlin-reflect/1.6.10/*.jar'),
        jar('intellij/deps/trove4j/*/*.jar'), jar('kotlinx/kotlinx-coroutines-core-jvm/1.8.0/*.jar'),
        jar('annotations/13.0/*.jar')])
    plugins = ['-Xplugin=' + jar('kotlin/%s/%s/%s-%s.jar' % (p, KOTLIN, p, KOTLIN))
               for p in ('kotlin-compose-compiler-plugin', 'kotlin-parcelize-compiler',
                         'kotlin-serialization-compiler-plugin')]
    args = os.path.join(T, 'kotlinc.args')
    with open(args, 'w') as f:
        f.write('\n'.join(['-d', out, '-classpath', cp, '-jvm-target', '17', '-no-stdlib', '-no-reflect', '-nowarn',
                           '-Xnullability-annotations=@android.annotation:warn']
                          + plugins + files))
    k = subprocess.run(['java', '-Xmx4g', '-cp', compiler, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '@' + args], cwd=ROOT,
                       capture_output=True, text=True)
    with open(os.path.join(T, 'kotlinc.log'), 'w') as f:
        f.write(k.stdout + k.stderr)
    java = [f for f in files if f.endswith('.java')]
    with open(os.path.join(T, 'javac.args'), 'w') as f:
        f.write('\n'.join(java))
    j = subprocess.run(['javac', '-J-Xmx4g', '-nowarn', '-proc:none', '-Xmaxerrs', '1000000', '-encoding', 'UTF-8',
                        '-cp', cp + os.pathsep + out, '-d', out, '@' + os.path.join(T, 'javac.args')],
                       capture_output=True, text=True)
    errors = collections.defaultdict(list)
    for line in (k.stdout + k.stderr).splitlines():
        m = re.match(r'(\S+?\.(?:kt|java)):(\d+):(\d+): error: (.*)', line)
        if m:
            errors[os.path.relpath(os.path.join(ROOT, m.group(1)), SRC)].append('%s:%s %s' % (m.group(2), m.group(3), m.group(4)))
    last = None
    for line in (j.stdout + j.stderr).splitlines():
        m = re.match(r'(\S+?\.java):(\d+): error: (.*)', line)
        if m:
            last = errors[os.path.relpath(os.path.join(ROOT, m.group(1)), SRC)]
            last.append('%s %s' % (m.group(2), m.group(3)))
        elif last and line.startswith('  symbol:'):
            last[-1] += ' (%s)' % ' '.join(line.split()[1:])
    report = os.path.join(T, 'compile-errors.txt')
    with open(report, 'w') as f:
        f.write('%d files with errors, %d errors\n' % (len(errors), sum(map(len, errors.values()))))
        for path in sorted(errors):
            f.write('\n== %s (%d)\n' % (path, len(errors[path])))
            f.writelines('  %s\n' % e for e in errors[path])
    print('report: %s (%d files with errors)' % (report, len(errors)))


if __name__ == '__main__':
    main()
