package com.ibm.sslight_ldap;

/**
 * Carries a category (0 to 8), a detailed error code, an optional cause, up to two byte slices and
 * one int that describe the failure.
 */
public class SSLException extends java.io.IOException {

    static final String JSKREL = new String("src/com/ibm/sslight_ldap/src/SSLException.java, Java_SSL.SSLight, jsk4c, jsk4c990922");
    static final String FILEVER = new String("1.7");
    static final String BUILDDATE = new String("99/09/23 18:27:34");

    // Networking category
    public static final int PEERCONNECTIONTERMINATION = 0;
    public static final int MESSAGEFORMAT = 1;
    public static final int CONNECTIONESTABLISHMENT = 2;
    // Security policy category
    public static final int PEERCERTIFICATE = 3;
    public static final int TRUSTPOLICY = 4;
    public static final int CERTIFICATE = 5;
    // Software problem category
    public static final int TIMEREXPIRED = 6;
    public static final int INTERFACEERROR = 7;
    public static final int INTERNALPROCESSINGERROR = 8;


    // Errors that map to error msgs from RFC

    // Marshalling error
    public static final int UNEXPECTEDMESSAGE = 10;

    // Handshake errors
    public static final int BADRECORDMAC = 20;
    /**
     * Like 10 and 20 above, these values equal the SSL 3.0 alert description numbers, so keep them
     * unchanged.
     */
    public static final int DECOMPRESSIONFAILURE = 30;
    public static final int HANDSHAKEFAILURE = 40;
    public static final int NOCERTIFCATE = 41;
    public static final int BADCERTIFICATE = 42;
    public static final int UNSUPPORTEDCERTIFICATE = 43;
    public static final int CERTIFICATEREVOKED = 44;
    public static final int CERTIFICATEEXPIRED = 45;
    public static final int CERTIFICATEUNKNOWN = 46;
    public static final int ILLEGALPARAMETER = 47;


    // Errors that do not map to error msgs from RFC
    public static final int AFTERCERTIFICATEVALIDITYPERIOD = 1001;
    /**
     * With 1001 above, these codes sit above the 0-255 alert range, so they never collide with
     * protocol alert values.
     */
    public static final int APPLICATIONREJECTED = 1002;
    public static final int BEFORECERTIFICATEVALIDITYPERIOD = 1003;
    public static final int CIPHERSUITEANDCERTIFICATEPUBLICKEYALGINCOMPATIBLE = 1004;
    public static final int CLIENTAUTHENTICATIONINVALIDWITHANONYMOUSSERVER = 1005;
    public static final int CONNECTTIMER = 1006;
    public static final int COULDNOTSATISFYREQUESTEDCIPHERSUITE = 1007;
    public static final int COULDNOTVALIDATESIGNATURE = 1008;
    public static final int EXCEPTIONOCCURRED = 1009;
    public static final int IMPROPERX509FORMAT = 1010;
    public static final int INCOMPATIBLELENGTHS = 1011;
    public static final int INVALIDPARAMETER = 1012;
    public static final int ISSUERSUBJECTNOTEQUALTOSUBJECTISSUER = 1013;
    public static final int LENGTHTOOLONG = 1014;
    public static final int LENGTHTOOSHORT = 1015;
    public static final int NOCIPHERSUITESPECIFIED = 1016;
    public static final int PEERCERTIFICATECHAINNOTTRUSTED = 1017;
    public static final int PROTOCOLVIOLATION = 1018;
    public static final int REESTABLISHEDSESSIONCIPHERSUITEWRONG = 1019;
    public static final int SERVERREQUESTNOTCONSISTENTWITHSELECTEDCIPHERSUITE = 1020;
    public static final int SIGNATUREFORMATINCORRECT = 1021;
    public static final int SIGNATURELENGTHINCORRECT = 1022;
    public static final int SIGNATUREPROBLEMONSERVERKEYEXCHANGE = 1023;
    public static final int SUBJECTNOTSIGNEDBYISSUER = 1024;
    public static final int UNSUPPORTEDCIPHERSUITE = 1025;
    public static final int UNSUPPORTEDCOMPRESSIONMETHOD = 1026;
    public static final int UNSUPPORTEDPUBLICKEYALG = 1027;
    public static final int UNSUPPORTEDSIGNINGALG = 1028;
    public static final int UNSUPPORTEDVALUE = 1029;
    public static final int UNSUPPORTEDVERSION = 1030;
    public static final int VERIFICATIONOFNEGOTIATEDCIPHERALGORITHMSFAILED = 1031;
    public static final int SERVERREJECTEDSTEPUP = 1032;


    private int category;
    private int error;
    private Exception cause;
    private byte[] firstBytes;
    private byte[] secondBytes;
    private int intValue;
    /**
     * Wall-clock milliseconds since the epoch, set in initialize; it stays 0 for the no-argument
     * constructor.
     */
    private long timeCreated;

    /**
     * Leaves every field at its default: category 0 (PEERCONNECTIONTERMINATION), error 0, no byte
     * data and timeCreated 0.
     */
    public SSLException() {
    }

    /*
Captures:
<ul>
<li>
<b>time</b> -
		<br>milliseconds
<li>
<b>category</b> -
		<br>networking, security policy, software problem
<li>
<b>error</b> -
		<br>e.g. bad/no certificate, badrecordmac, certificateexpired,
		<br>certificaterevoked, certificateunknown, decompressionfailure,
		<br>handshakefailure, illegalparameter, peerconnectiontermination,
		<br>timerexpired, softwareproblem, messageformat,
		<br>unsupportedcertificate, unexpectedmessage
<li>
<b>Java error</b> -
		<br>Exception containing information about the failure
<li>
<b>first item of data</b> -
		<br>possible first item of data available in the record which
		<br>describes the format of the problem
<li>
<b>second item of data</b> -
		<br>possible second item of data available in the record
		<br>which describes the format of the problem
<li>
<b>int</b> -
		<br>can be used to hold an int
</ul>
	*/
    // capture a serious error where there is important data
    // which describes the problem
    SSLException(int category,  int error) {
        initialize(category, error);
    }

    SSLException(int category, int error, Exception cause) {
        // initialize must run first because it clears cause, both byte slices and the int, so
        // anything set before it would be lost.
        initialize(category, error);
        this.cause = cause;
    }


    SSLException(int category, int error, byte[] byte1, int start, int end) {
        initialize(category, error);
        // end is a length, not an index: bytes start to start+end-1 are copied, clipped to the
        // array.
        firstBytes = createByte(byte1, start, end);
    }

    SSLException(int category, int error, byte[] byte1, int start1, int end1, byte[] byte2, int start2, int end2 ) {
        initialize(category, error);
        firstBytes = createByte(byte1, start1, end1);
        secondBytes = createByte(byte2, start2, end2);
    }

    SSLException(int category, int error, int  int1) {
        initialize(category, error);
        intValue = int1;
    }

    SSLException(int category, int error, byte[] byte1, int start, int end, int int1 ) {
        initialize(category, error);
        firstBytes = createByte(byte1, start, end);
        intValue = int1;
    }

    public int getCategory() {
        return category;
    }

    public int getError() {
        return error;
    }

    public int getInt1() {
        return intValue;
    }

    public byte [] getByte1() {
        // firstBytes is null unless a byte constructor stored a slice, so call this only on such
        // exceptions. A copy is returned so callers cannot alter the stored data.
        byte[] temp = new byte[firstBytes.length];
        System.arraycopy(firstBytes,0,temp,0, firstBytes.length);
        return temp;
    }

    public byte [] getByte2() {
        // The same precondition as getByte1 applies, for the second slice.
        byte[] temp = new byte[secondBytes.length];
        System.arraycopy(secondBytes,0,temp,0, secondBytes.length);
        return temp;
    }

    private void initialize(int category, int error) {
        timeCreated = System.currentTimeMillis();
        setCategory(category);
        this.error = error;
        cause = null;
        firstBytes = null;
        secondBytes = null;
        intValue = 0;
    }

    private void log() {
    }

    void setCategory(int category) {
        this.category = category;
    }

    void setInt1(int  int1) {
        intValue = int1;
    }

    private void setByte1(byte[] byte1, int start, int end) {
        firstBytes = createByte(byte1, start, end);
    }

    private void setByte2(byte[] byte2, int start, int end) {
        secondBytes = createByte(byte2, start, end);
    }

    // copies up to end bytes from start, clipped to the array; null on failure
    private byte [] createByte(byte[] byte1, int start, int end) {
        Object temp = null;
        byte[] ret;
        int size;
        // Sizes for a 10-byte array: start 2, end 5 gives 5; start 4, end 8 gives 6; start 12
        // gives 0, an empty array rather than null.
        if ( start >= byte1.length )
            size = 0;
        else if ( byte1.length >= start+end )
            size = end;
        else
            size = byte1.length - start;

        // A negative start or length makes the allocation or the copy throw; that is caught and
        // returned as null.
        try {
            ret = new byte[size];
            System.arraycopy(byte1,start,ret,0,size);
        } catch (Exception e) {
            ret = null;
        }
        return ret;
    }
}
