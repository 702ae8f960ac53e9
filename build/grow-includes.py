#!/usr/bin/env python3
"""Finds the largest set of sources that compiles on its own and writes it as the compiler's includes in pom.xml.

Run from the project's root after `mvn -B -q generate-sources` (it needs the AARs' classes.jar under target/aar
and target/generated-sources/r). Every .java under src/main/java and stubs is tried; javac runs with an
empty source path, so a file stays only where it and all it uses compile; files with errors go out, and the
rest is compiled again until no error is left. The includes are written between the markers in pom.xml.
"""
import glob, os, re, subprocess, sys, tempfile

ROOTS = ("src/main/java", "stubs")


def classpath():
    out = "target/grow.cp"
    subprocess.run(["mvn", "-q", "-B", "dependency:build-classpath", f"-Dmdep.outputFile={out}"], check=True)
    jars = glob.glob("target/aar/*/classes.jar")
    return os.pathsep.join([open(out).read().strip()] + jars)


def compile_errors(files, cp):
    with open("target/grow.srcs", "w") as f:
        f.write("\n".join(files))
    out = tempfile.mkdtemp(prefix="grow-")
    empty = tempfile.mkdtemp(prefix="grow-sp-")
    log = subprocess.run(["javac", "-J-Xmx4g", "-nowarn", "-Xmaxerrs", "1000000", "-proc:none", "-encoding", "UTF-8",
                          "-implicit:none", "-sourcepath", empty, "-d", out, "-cp", cp, "@target/grow.srcs"],
                         capture_output=True, text=True).stderr
    subprocess.run(["rm", "-rf", out, empty])
    return {m.group(1) for m in re.finditer(r"^(\S+\.java):\d+: error:", log, re.M)}, log


def main():
    cp = classpath()
    r_files = glob.glob("target/generated-sources/r/**/*.java", recursive=True)
    files = sorted(p for root in ROOTS for p in glob.glob(f"{root}/**/*.java", recursive=True))
    while True:
        bad, log = compile_errors(r_files + files, cp)
        if not bad:
            break
        if bad & set(r_files):
            sys.exit("R.java does not compile:\n" + log[:3000])
        files = [f for f in files if f not in bad]
        print(f"{len(bad)} files out, {len(files)} left", flush=True)
    rel = []
    for f in files:
        for root in ROOTS:
            if f.startswith(root + "/"):
                rel.append(f[len(root) + 1:])
    by_dir = {}
    for r in rel:
        by_dir.setdefault(os.path.dirname(r), []).append(r)
    lines = ["com/dormevio/zhiyue/android/R.java", "android/support/**/R.java"]
    for d in sorted(by_dir):
        everything = [p[len(root) + 1:] for root in ROOTS for p in glob.glob(f"{root}/{d}/*.java")]
        if sorted(set(everything)) == sorted(by_dir[d]):
            lines.append(f"{d}/*.java")
        else:
            lines += sorted(by_dir[d])
    pom = open("pom.xml").read()
    start, end = "<!-- includes: start -->", "<!-- includes: end -->"
    body = "\n".join(f"            <include>{l}</include>" for l in lines)
    pom = re.sub(re.escape(start) + ".*?" + re.escape(end), start + "\n" + body + "\n            " + end, pom, flags=re.S)
    open("pom.xml", "w").write(pom)
    print(f"{len(rel)} sources in the build")


if __name__ == "__main__":
    main()
