#!/bin/sh
# Deploy step of the white pages install: installs each application archive of
# <install dir>/appsrv/installableApps into the server profile WPProfile with the server's
# wsadmin tool. The install dir is $WHITEPAGES_HOME, else the default one. Output goes to
# stdout, errors to stderr; exits 0 when every archive was deployed.
dir=${WHITEPAGES_HOME:-/opt/ibm/ldap/V6.2/idsapps}/appsrv
wsadmin=$dir/bin/wsadmin.sh
if [ ! -x "$wsadmin" ]; then
    echo "deployDWP: no wsadmin tool at $wsadmin" >&2
    exit 2
fi
rc=1
for ear in "$dir"/installableApps/*.ear; do
    [ -f "$ear" ] || continue
    echo "Deploying $ear"
    "$wsadmin" -profileName WPProfile -c "\$AdminApp install $ear" || exit $?
    rc=0
done
[ $rc = 0 ] || echo "deployDWP: no application archive in $dir/installableApps" >&2
exit $rc
