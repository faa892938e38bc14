package com.ibm.jndi;

import com.ibm.ldap.LDAPException;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.naming.NamingException;

final class LDAPEncrypt
{
private final static int     SALT_LEN   = 20;
private final static String  DIGEST_ALG = "SHA";
private final static int     DIGEST_LEN = 20;
private MessageDigest        md;

LDAPEncrypt() throws NamingException
    {
    try
	{
	md = MessageDigest.getInstance(DIGEST_ALG);
	}
    catch (NoSuchAlgorithmException nsae)
	{
	throw new NamingException(LDAPException.getDescription(87));
	}
    }

private byte[] generatePassword(int hash)
    {
    /*
     * Builds a deterministic decoy password from the given hash value.
     */

    String s;
    String words[] =
        {
        "anything","andy","kermit","code","kristie","wendy","plane","anvils",
        "default","wargames","superstage","extension","desiree","heinlein",
        "tarragon","finite","summer","merlin","rainbow","golfer","lisa",
        "toyota","plover","stratford","eileen","uranus","duncan","morley",
        "joy","mara","aria","prince","karen","gnu","establish","jackie",
        "alphabet","uucp","network","golf","gucci","system","gardner",
        "steph","sex","nepenthe","christine","janice","lock","anthropogenic",
        "sondra","hello","lynn","barber","dieter","grahm","chem","function",
        "computer","brian","warren","suzie","whatever","create","rabbit",
        "arlene","rules","sybil","horse","snatch","guess","daniel","moguls",
        "pondering","jody","jenni","ronald","marcy","persimmon","laura",
        "virgin","criminal","jen","kerrie","manager","word","shell","eatme",
        "simon","bridget","peter","ripple","kristen","deborah","mars",
        "console","whitney","daisy","flower","japan"
        };

    String cs[] = { "b","c","d","f","g","h","j","k","l","m","n","p","q","r",
                    "s","t","v","w","x","y","z"                             };
    String vs[] = { "a","e","i","o","u"                                     };
    int n = hash & 0x7FFFFFFF;

    if ( (n&0x1) == 0)
        s =  cs[(((n & 0x7C00) >> 10) % cs.length)]+
             cs[(((n & 0x03E0) >>  5) % cs.length)]+
             vs[((n & 0x7) % vs.length)]+
             cs[((n & 0x1F) % cs.length)]+
             vs[(((n & 0x38) >> 3) % vs.length)];
    else
        s = new String(words[n % words.length]);

    if ( (n&0x2) == 0)
        s = s.substring(0, 1).toUpperCase()+s.substring(1);

    if ( (n&0x4) == 0)
        s+= (n % 10);

    return s.getBytes();
    }

byte[] protect(byte[] data, String pw)
    {
    if (data == null || pw == null)
	throw new IllegalArgumentException();

    char[] pwbuf = pw.toCharArray();
    byte[] pwb = new byte[pwbuf.length*2];
    for (int i=0,j=0; i<pwbuf.length; i++)
	{
	pwb[j++] = (byte)(pwbuf[i] >> 8);
	pwb[j++] = (byte)pwbuf[i];
	pwbuf[i] = '\u0000';
	}

    SecureRandom sr = new SecureRandom();
    int nextLen = (sr.nextInt() & 0x7FFFFFFF) % 1024;
    if (nextLen < data.length+4+SALT_LEN+DIGEST_LEN)
	nextLen += data.length+4+SALT_LEN+DIGEST_LEN;
    byte[] next = new byte[nextLen];

    sr.nextBytes(next);

    next[SALT_LEN+0] = (byte)(((data.length+4) & 0xFF000000) >> 24);
    next[SALT_LEN+1] = (byte)(((data.length+4) & 0x00FF0000) >> 16);
    next[SALT_LEN+2] = (byte)(((data.length+4) & 0x0000FF00) >> 8);
    next[SALT_LEN+3] = (byte)((data.length+4) & 0x000000FF);

    System.arraycopy(data, 0, next, SALT_LEN+4, data.length);

    int cnt = (data.length+4)/DIGEST_LEN;
    if ((data.length+4)%DIGEST_LEN != 0)
	cnt++;

    byte[] seq = new byte[data.length+4];
    byte[] digest = next;
    for (int i=0,j=0; i<cnt; i++,j+=DIGEST_LEN)
	{
	md.update(pwb);
	if (i == 0)
	    md.update(digest, 0, SALT_LEN);
	else
	    md.update(digest);
	digest = md.digest();
	md.reset();
	if (i < cnt-1)
	    System.arraycopy(digest, 0, seq, j, digest.length);
	else
	    System.arraycopy(digest, 0, seq, j, seq.length-j);
	}

    md.update(pwb);
    md.update(next, 0, next.length-DIGEST_LEN);
    digest = md.digest();
    md.reset();
    System.arraycopy(digest, 0, next, next.length-DIGEST_LEN,digest.length);

    for (int i=0,j=SALT_LEN; i<data.length+4; i++,j++)
	next[j] ^= seq[i];

    for (int i=0; i<pwb.length; i++)
	pwb[i] = 0;
    pwb = null;

    return next;
    }

byte[] recover(byte[] data, String pw)
    {
    if (data == null || pw == null)
	throw new IllegalArgumentException();

    int hash = new String(data).hashCode()+pw.hashCode();
    if (data.length < SALT_LEN+4+DIGEST_LEN)
        return generatePassword(hash);

    char[] pwbuf = pw.toCharArray();
    byte[] pwb = new byte[pwbuf.length*2];
    for (int i=0,j=0; i<pwbuf.length; i++)
	{
	pwb[j++] = (byte)(pwbuf[i] >> 8);
	pwb[j++] = (byte)pwbuf[i];
	pwbuf[i] = '\u0000';
	}

    byte[] next = data.clone();

    md.update(pwb);
    md.update(next, 0, SALT_LEN);
    byte[] digest = md.digest();
    md.reset();

    int dataLen = (((next[SALT_LEN+0] ^ digest[0]) & 0xFF) << 24)+
                  (((next[SALT_LEN+1] ^ digest[1]) & 0xFF) << 16)+
                  (((next[SALT_LEN+2] ^ digest[2]) & 0xFF) << 8)+
                  ((next[SALT_LEN+3] ^ digest[3]) & 0xFF);
    if (dataLen < 4 || dataLen > next.length-SALT_LEN-DIGEST_LEN)
        return generatePassword(hash);

    int cnt = (dataLen)/DIGEST_LEN;
    if (dataLen%DIGEST_LEN != 0)
	cnt++;

    byte[] seq = new byte[dataLen];
    System.arraycopy(digest, 0, seq, 0, digest.length < dataLen ? digest.length : dataLen);
    for (int i=1,j=DIGEST_LEN; i<cnt; i++,j+=DIGEST_LEN)
	{
	md.update(pwb);
	md.update(digest);
	digest = md.digest();
	md.reset();
	if (i < cnt-1)
	    System.arraycopy(digest, 0, seq, j, digest.length);
	else
	    System.arraycopy(digest, 0, seq, j, seq.length-j);
	}

    for (int i=0,j=SALT_LEN; i<dataLen; i++,j++)
	next[j] ^= seq[i];

    byte[] ret = new byte[dataLen-4];
    System.arraycopy(next, SALT_LEN+4, ret, 0, dataLen-4);

    md.update(pwb);

    for (int i=0; i<pwb.length; i++)
	pwb[i] = 0;
    pwb = null;

    md.update(next, 0, next.length-DIGEST_LEN);
    byte[] macd = md.digest();
    md.reset();
    for (int i=0,j=next.length-DIGEST_LEN; i<macd.length; i++,j++)
        {
        if (macd[i] != next[j])
            {
            ret = generatePassword(hash);
            break;
            }
        }

    for (int i=0; i<next.length; i++)
        next[i] = 0;
    next = null;

    return ret;
    }
}
