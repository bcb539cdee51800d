# Regenerates README.md's "Left out of the build" section from pom.xml's exclusion list (run from the project root).
import re,sys,collections
root=sys.argv[1] if len(sys.argv)>1 else '.'
pom=open(root+'/pom.xml').read()
ex=re.search(r'<build.excluded>(.*?)</build.excluded>',pom,re.S).group(1).split()
tables={'com/cylerix/android/keepclean/lite/R$id.java','com/cylerix/android/battery/R$id.java','com/cylerix/android/battery/R$string.java','com/google/android/material/R$dimen.java'}
reasons={}
try:
    for l in open(root+'/.left-out-reasons'):
        if '\t' in l: k,v=l.rstrip('\n').split('\t',1); reasons[k]=v
except FileNotFoundError: pass
out=['## Left out of the build','',
'These first-commit files are on the exclusion list in pom.xml (`<build.excluded>`); nothing is deleted.','',
'- The resource tables `'+'`, `'.join(sorted(tables))+'`: they stand twice beside the R that aapt builds (javac: duplicate class). Their numbers are kept: `tools/Pins.java` pins every table name that res/ defines to the table\'s number.','']
rest=[e for e in ex if e not in tables]
if rest:
    out.append('- Not compiling yet (they need parts that later issues bring):')
    for e in rest: out.append('  - `'+e+'`'+(' — '+reasons[e] if e in reasons else ''))
s=open(root+'/README.md').read()
s=re.sub(r'## Left out of the build.*?(?=\n## |\Z)', '\n'.join(out)+'\n', s, flags=re.S)
open(root+'/README.md','w').write(s)
