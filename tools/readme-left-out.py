# Regenerates the file list in README.md's "Left out of the build" section from pom.xml's exclusion list,
# with the reasons in .left-out-reasons (path TAB reason); other paragraphs of the section stay (run from the project root).
import re,sys
root=sys.argv[1] if len(sys.argv)>1 else '.'
pom=open(root+'/pom.xml').read()
ex=re.search(r'<build.excluded>(.*?)</build.excluded>',pom,re.S).group(1).split()
tables={'com/cylerix/android/keepclean/lite/R$id.java','com/cylerix/android/battery/R$id.java','com/cylerix/android/battery/R$string.java','com/google/android/material/R$dimen.java'}
reasons={}
try:
    for l in open(root+'/.left-out-reasons'):
        if '\t' in l: k,v=l.rstrip('\n').split('\t',1); reasons[k]=v
except FileNotFoundError: pass
rest=[e for e in ex if e not in tables]
lines=['- Left out for good (an SDK\'s internals, another version, or nothing calls them):']+['  - `'+e+'`'+(' — '+reasons[e] if e in reasons else '') for e in rest]
s=open(root+'/README.md').read()
s=re.sub(r'- (?:Not compiling yet|Left out for good).*?(?=\n(?!  - )|\Z)', lambda m:'\n'.join(lines), s, count=1, flags=re.S)
open(root+'/README.md','w').write(s)
