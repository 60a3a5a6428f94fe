/*
 * Central holder of string constants, storage folder paths and two static preference slots. It
 * also provides a small instance wrapper over the private PREF preferences file that reads and
 * writes one integer. Most members are compile-time constants, while the folder paths are computed
 * when the class is first initialized. The only instance state is the preferences handle opened in
 * the constructor.
 */
package com.tcs.it.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

public class Var {
    
    /**
     * Each static final String set from a literal is a compile-time constant, inlined into every
     * class that reads it, so a changed value reaches those classes only once they are recompiled.
     * Any lookup matches the text, exactly and case-sensitively, not the field name.
     */
    public static final String TYPE="type";
    public static final String DESC="desc";
    public static final String MOBILE="mobile";
    public static final String PACY="pacy";
    public static final String PACN="pacn";
    public static final String NOSEC="nosec";
    public static final String PTNAME="ptname";
    /**
     * Field name and text differ here, as for USRCODE and USRNAME below; matching uses the text
     * "version".
     */
    public static final String LATEST="version";
    public static final String AUTH_KEY="auth_key";
    public static final String POA_SUPCODE="poasupcode";
    public static final String PURY="pury";
    public static final String PURN="purn";
    public static final String LOGIN="login";
    public static final String LOGINID="loginid";
    public static final String MENU="menu";
    public static final String USRCODE="supcode";
    public static final String USRNAME="supname";
    public static final String SUPTYPE="suptype";
    public static final String SECCODE="seccode";
    public static final String SECCODE_ORDERFORM="seccode_orderform";
    public static final String SECCNAME="secname";
    public static final String POTYPE="potype";
    public static final String GRSECCODE="grseccode";
    public static final String GRSECCNAME="grsecname";
    public static final String LRSECCODE="lrseccode";
    public static final String LRSECCNAME="lrsecname";
    public static final String MAXPUR="maxpur";
    public static final String MINPUR="minpur";
    public static final String RSMSUPCODE="rsmsupcode";
    public static final String RS_SUPCODE="rssupcode";
    public static final String AIRPORTDESGNSECCODE="airportdesgnseccode";
    public static final String OP_SUPCODE="op_supcode";
    public static final String OP_GROUP="op_group";
    public static final String OF_GROUP="of_group";
    public static final String AIRPORTDESGNSECCNAME="airportdesgnsecname";
    public static final String AIRPORTHEADDESGNSECCODE="airportheaddesgnseccode";
    /**
     * This value ends in "seccname" while AIRPORTDESGNSECCNAME ends in "secname"; the two texts
     * are distinct and not interchangeable.
     */
    public static final String AIRPORTHEADDESGNSECCNAME="airportheaddesgnseccname";
    public static final String AIRPORTDESGNPOCODE="airportdesgnpocode";
    public static final String AIRPORTDESGNPOCNM="airportdesgnpocnm";
    public static final String AIRPORTHEADDESGNPOCODE="airportheaddesgnpocode";
    public static final String AIRPORTHEADDESGNPOCNM="airportheaddesgnpocnm";
    public static final String SKJSONPOS="skjsonpos";
    public static final String PAJSONPOS="pajsonpos";
    public static final String GRp="grp";
    public static final String LRp="lrp";
    public static final String POp="pop";
    public static final String RDp="rdp";
    public static final String PAYM="paym";
    public static final String POCODE="pcode";
    public static final String POCNM="pname";
    /**
     * MODE is not final, so it is not inlined; any class may reassign it at run time and every
     * reader in the process then sees the new text.
     */
    public static String MODE="mode";
    /**
     * POMODE holds upper-case "POMODE", distinct from the lower-case "mode" held by MODE.
     */
    public static final String POMODE="POMODE";
    public static final String LRPOCODE="lrpcode";
    public static final String LRPOCNM="lrpname";
    public static final String GRPOCNM="grponame";
    public static final String GRPOCODE="grpocode";
    public static final String BRAN="bran";
    public static final String LRDATE="lrdate";
    public static final String LRNUMBER="lrnumber";
    public static final String INVN= "invn";
    public static final String PORnumb="PORnumb";
    public static final String PORYear="PORYear";
    public static final String DESGNHODSECCODE="desgnhodseccode";
    public static final String DESGNHODSECCNAME="desgnhodsecname";
    public static final String DESGNHODPOCODE="desgnhodpcode";
    public static final String DESGNHODPOCNM="desgnhodpname";
    public static final String DESGNSECCODE="desgnseccode";
    public static final String DESGNSECCNAME="desgnsecname";
    public static final String DESGNPOCODE="desgnpcode";
    public static final String DESGNPOCNM="desgnpname";
    public static final String EKMDESGNSECCODE="ekmdesgnseccode";
    public static final String EKMDESGNSECCNAME="ekmdesgnsecname";
    public static final String EKMDESGNPOCODE="ekmdesgnpcode";
    public static final String EKMDESGNPOCNM="ekmdesgnpname";
    public static final String GMDESGNSECCODE="gmdesgnseccode";
    public static final String GMDESGNSECCNAME="gmdesgnsecname";
    public static final String GMDESGNPOCODE="gmdesgnpcode";
    public static final String GMDESGNPOCNM="gmdesgnpname";
    public static final String SPINNERITEM="spinneritem";
    public static final String SPINNERITEM2="spinneritem2";
    public static final String AMOUNT="amount";
    public static final String DESIGNIMGCOUNT="designimgcount";
    public static final String ROOMSUPDET="roomsupdet";
    public static final String ROOMPRDDET="roomprddet";
    public static final String ROOMMONDET="roommondet";
    public static final String WEIGHT="weight";
    public static final String PTTNUMB="pttnumb";
    public static final String PTFNUMB="ptfnumb";
    public static final String NOOFBUNDLE="nobundle";
    public static final String ZNEPOS="znepos";
    public static final String SUPNAME_ORDERFORM = "supname_orderform";
    public static final String SUPCODE_ORDERFORM = "supcode_orderform";
    public static final String FAIR_SELECTORCODE = "fair_selectorcode";
    public static final String FAIR_SUPNAME = "fair_supname";
    public static final String FAIR_SUPCODE = "fair_supcode";
    public static final String FAIR_TRACKNAME = "fair_trackname";
    public static final String FAIR_SUPINSTR = "fair_supinstr";
    public static final String FAIR_LOCATION = "fair_location";
    /**
     * The value keeps a capital T ("fair_Trate") while FAIR_FRATE uses "fair_frate"; since
     * matching is case-sensitive, the exact text must be reused.
     */
    public static final String FAIR_TRATE = "fair_Trate";
    public static final String FAIR_FRATE = "fair_frate";
    public static final String FAIR_STALLNO = "fair_stallno";
    public static final String FAIR_RANGEMODE = "fair_rangemode";
    public static final String FAIR_SECCODE = "fair_seccode";
    public static final String FAIR_ISATTACH = "fair_isattach";
    public static final String FAIR_CITY = "fair_city";
    public static final String FAIR_DATE = "fair_date";
    public static final String FAIR_ADDRESS = "fair_address";
    public static final String FAIR_MOBILE = "fair_mobile";
    public static final String FAIR_ISVISIT = "fair_isvisit";
    /**
     * The text is spelled "fair_isvisitattch", differing from the field name, so the value must be
     * copied exactly.
     */
    public static final String FAIR_ISVISITATTACH = "fair_isvisitattch";
    public static final String FAIR_VISITPATH = "fair_visitpath";
    public static final String FAIR_VISITCARD = "fair_visitcard";
    public static final String FAIR_ISNEWSUPPLIER = "fair_isnewsupplier";
    public static final String ponumb_track = "ponumb_track";
    public static final String poyear_track = "poyear_track";
    public static final String STK_BRNCODE="stk_brncode";
    public static final String STK_TRATE="stk_trate";
    public static final String STK_FRATE="stk_frate";
    public static final String STK_TMODE="stk_tmode";
    public static final String STK_SUPCODE="stk_supcode";
    public static final String STK_SECCODE="stk_seccode";
    public static final String SUPCODE_VIEW = "supcode_view";
    public static final String SUPNAME_VIEW = "supname_view";
    public static final String SUPcmnt = "SUPcmnt";
    public static final String TRANNAME = "tranname";
    public static final String SELECTEDBRANCH = "branchselected";
    public static final String PERMIT = "permit";
    public static final String SELECTEDITEAM = "selectedposition";
    public  static final String SUPCODE_RATE = "supcode_rate";
    public  static final String PRDCODE_RATE = "prdcode_rate";
    public  static final String QTY_RATE = "qty_rate";
    public  static final String REGDISC_RATE = "regdisc_rate";
    public  static final String SPCLDISC_RATE = "spcldisc_rate";
    public  static final String PONUMB_RATE = "ponumb_rate";
    public  static final String POYEAR_RATE = "poyear_rate";
    public  static final String PUR_RATE = "pur_rate";
    public  static final String MRP_RATE = "mrp_rate";
    public  static final String MU_RATE = "mu_rate";
    public  static final String PCSLS_RATE = "pcsls_rate";
    public  static final String PRODUCT_RATEEDT = "product_rateedt";
    public  static final String GRPSRNO_RATE = "grpsrno_rate";
    public  static final String IMGJSON = "imgjson";
    public  static final String CLRCODE = "clrcode";
    public  static final String OP_TYPE = "op_type";
    public  static final String ENTRYMODE = "entrymode";
    public  static final String ENTRYMODE_REQ = "entrymodereq";
    /**
     * PERF holds "PREF", which the constructor below passes as the preferences file name, so every
     * Var instance opens the same file.
     */
    public  static final String PERF = "PREF";
    public  static final String TCCOUNT = "tccount";
    public  static final String TTL_QNTY = "ttl_qnty";
    /**
     * STOREVLAUE holds "storevalue"; the field name is spelled differently from its text.
     */
    public  static final String STOREVLAUE = "storevalue";
    public static final String FTPKEY_NEW = "ftpkey_new";
    public static final String FTPKEY_OLD = "ftpkey_old";
    public static final String FTPPAS_NEW = "ftppas_new";
    public static final String FTPPAS_OLD = "ftppas_old";
    public static final String FTPUSR_NEW = "ftpusr_new";
    public static final String FTPUSR_OLD = "ftpusr_old";
    public static final String FTPURL_NEW = "ftpurl_new";
    public static final String FTPURL_OLD = "ftpurl_old";
    public static final String neww = "neww";
    public static final String firsttime = "firsttime";
    /**
     * GCMREG's text is the upper-case "PREF_GCM_REG_ID", unlike the lower-case style of most
     * values here.
     */
    public static final String GCMREG = "PREF_GCM_REG_ID";
    public static final String SKJSON = "skjson";
    public static final String PAJSON = "pajson";

    /**
     * Process-wide static slots that start as null and are not assigned anywhere in this class, so
     * callers must set them before use; being shared, one assignment affects every reader.
     */
    public static SharedPreferences share = null;
    public static SharedPreferences.Editor editor = null;

    /*Static Directories*/

    public static final String IMG_FOLDER = Environment.getExternalStorageDirectory() + "/DCIM";
    /**
     * These paths, like IMG_FOLDER above, are built once at class initialization by appending to
     * the external storage root's path; for a root of /storage/emulated/0 this gives
     * /storage/emulated/0/Download. Because they are not compile-time constants, reading them
     * triggers that initialization.
     */
    public static final String FILE_FOLDER = Environment.getExternalStorageDirectory() + "/Download";
    public static final String TCS_FOLDER = Environment.getExternalStorageDirectory() + "/TCS";
    /**
     * PDF_FOLDER resolves to the same Download path as FILE_FOLDER, so files written through
     * either land in one folder.
     */
    public static final String PDF_FOLDER = Environment.getExternalStorageDirectory() + "/Download";
    /**
     * ImgSnt nests a dot-prefixed .sent folder under IMG_FOLDER; with the root above it becomes
     * /storage/emulated/0/DCIM/.sent.
     */
    public static final String ImgSnt = IMG_FOLDER + "/.sent";

    /**
     * Per-instance handle to the PREF file, set once in the constructor and used by the
     * cache-location accessors.
     */
    private SharedPreferences prefs;
    /**
     * Private key for the one integer this wrapper stores; outside code reaches that value only
     * through the two accessors.
     */
    private static final String KEY_CACHE_LOCATION = "key_cache_location";

    /**
     * MODE_PRIVATE limits the file to this app; the context is used only to open the file and is
     * not kept.
     */
    public Var(Context ctx) {
        prefs = ctx.getSharedPreferences(PERF, Context.MODE_PRIVATE);
    }

    /**
     * Returns 0 when nothing was ever stored, so a missing value cannot be told apart from an
     * explicit setting of 0.
     */
    public int getCacheLocation() {
        return prefs.getInt(KEY_CACHE_LOCATION, 0);
    }

    /**
     * commit writes synchronously on the calling thread before returning, so once this returns,
     * getCacheLocation on any Var instance sees the new value.
     */
    public void setCacheLocation(int value) {
        prefs.edit().putInt(KEY_CACHE_LOCATION, value).commit();
    }


    /**
     * A boxed Boolean is not a compile-time constant, so reading it initializes the class, which
     * also evaluates the folder paths.
     */
    public static final Boolean ISUPTODATE = false;
}
