/*
 * Shared string constants: environment name, order statuses, error codes kept as strings, log
 * categories, levels and separators, a config path, key file paths and command names. Every field
 * is public static final except TAB. Values are compared as strings, so "05000" and "5000" would
 * not match.
 */
package vng.paygate.domain.common;

public class Constants {
    public static final String ENV_PRODUCTION = "production";
    public static final String RESPONSE_CODE_1 = "1";

    /**
     * ORDER_STATUS_WRONG_CARD holds the same value as ERROR_7232, so equals cannot tell the two
     * apart.
     */
    public static final String ORDER_STATUS_PENDING = "20";
    public static final String ORDER_STATUS_WRONG_CARD = "7232";

    /**
     * Each error constant is named after its own value. Changing a value without renaming the
     * constant makes the name misleading.
     */
    public static final String ERROR_5000 = "5000";
    public static final String ERROR_5001 = "5001";
    public static final String ERROR_5004 = "5004";
    public static final String ERROR_5017 = "5017";
    
    public static final String ERROR_2105 = "2105";

    public static final String LOG_CATEGORY_SCRIBE = "logScribe";
    /**
     * These three values are also MDC keys in PaygateSpringBeanAutowiringSupport. log also uses
     * success and error to choose its branch, so renaming one changes both the tag and the
     * routing.
     */
    public static final String LOG_CATEGORY_SUCCESS = "123pay_succ";
    public static final String LOG_CATEGORY_ERROR = "123pay_err";
    public static final String LOG_CATEGORY_EXCEPTION = "123pay_excep";

    /**
     * Matched with case-sensitive equals in log, so they must stay lowercase.
     */
    public static final String LOG_LEVEL_INFO = "info";
    public static final String LOG_LEVEL_DEBUG = "debug";

    /**
     * BoCommonRestful puts LOG_SEPARATOR before every message and before the first param.
     * PARAMS_SEPARATOR goes between the params after that.
     */
    public static final String LOG_SEPARATOR = "\t";
    public static final String PARAMS_SEPARATOR = ";";

    public static final String ENVIRONMENT_CONFIG = "config/environment.properties";

    public static final String SEPARATOR = "|";

    public static final String MI = "MI";
    public static final String BI = "BI";

    public static final String ORDER_NO = "orderNo";

    public static final String ERROR_2001 = "2001";
    /**
     * ORDER_NOT_FOUND ("0") and RESPONSE_CODE_NO_DATA_FOUND_IN_DB ("-1") are different strings, so
     * checks for one do not catch the other.
     */
    public static final String ORDER_NOT_FOUND = "0";

    public static final String INTERNAL_MODULE = "INTERNAL";
    public static final String FE_MODULE = "FRONTEND";
    public static final String SYMMETRIC = "sym";
    public static final String ASYMMETRIC = "asym";
    public static final String DEFAULT = "DEFAULT";
    
    public static final String ERROR_2102 = "2102";
    public static final String ERROR_2104 = "2104";
    
    public static final String BANK_CODE_BANK_NET = "banknet";
    public static final String MERCHANT_CODE_ZXU = "zxu";
    
    public static final String PAY_CONTROLLER = "PayController";
    /**
     * CMD_NOTIFY has the same value as WS_NOTIFY below, so a string compare cannot tell which of
     * the two was meant.
     */
    public static final String CMD_NOTIFY = "notify";
    public static final String CMD_QUERY_BORDER = "queryBOrder";
    
    public static final String NOTIFY_PENDING = "notify pending";
    public static final String NOTIFY_SUCCESS = "notify success";
    public static final String NOTIFY_FAIL = "notify fail";
    public static final String NO_UPDATE_NOTIFY = "No update notify to DB";
    public static final String RESPONSE_CODE_NO_DATA_FOUND_IN_DB = "-1";
    /**
     * TAB is not final and can be reassigned at runtime. It is a separate field from
     * LOG_SEPARATOR, so changing one leaves the other as "\t".
     */
    public static String TAB = "\t";

    public static final String ERROR_6000 = "6000";
    public static final String ERROR_6001 = "6001";
    public static final String ERROR_6002 = "6002";
    public static final String ERROR_6004 = "6004";
    public static final String ERROR_6005 = "6005";
    public static final String ERROR_6007 = "6007";
    public static final String ERROR_6008 = "6008";
    public static final String ERROR_6100 = "6100";
    public static final String ERROR_6101 = "6101";
    public static final String ERROR_6102 = "6102";
    public static final String ERROR_6200 = "6200";
    public static final String ERROR_6201 = "6201";
    public static final String ERROR_6203 = "6203";
    public static final String ERROR_6204 = "6204";
    public static final String ERROR_6206 = "6206";
    public static final String ERROR_6207 = "6207";
    public static final String ERROR_6211 = "6211";
    public static final String ERROR_6212 = "6212";
    public static final String ERROR_6401 = "6401";
    public static final String ERROR_7000 = "7000";
    public static final String ERROR_7007 = "7007";
    public static final String ERROR_7100 = "7100";
    public static final String ERROR_7200 = "7200";
    public static final String ERROR_7201 = "7201";
    public static final String ERROR_7202 = "7202";
    public static final String ERROR_7203 = "7203";
    public static final String ERROR_7204 = "7204";
    public static final String ERROR_7205 = "7205";
    public static final String ERROR_7210 = "7210";
    public static final String ERROR_7211 = "7211";
    public static final String ERROR_7212 = "7212";
    public static final String ERROR_7213 = "7213";
    public static final String ERROR_7220 = "7220";
    public static final String ERROR_7221 = "7221";
    public static final String ERROR_7222 = "7222";
    public static final String ERROR_7223 = "7223";
    public static final String ERROR_7224 = "7224";
    public static final String ERROR_7225 = "7225";
    public static final String ERROR_7226 = "7226";
    public static final String ERROR_7231 = "7231";
    public static final String ERROR_7232 = "7232";
    public static final String ERROR_7233 = "7233";
    public static final String ERROR_7234 = "7234";
    public static final String ERROR_7235 = "7235";
    public static final String ERROR_7236 = "7236";
    public static final String ERROR_7241 = "7241";
    public static final String ERROR_7242 = "7242";
    public static final String ERROR_7243 = "7243";
    public static final String ERROR_7244 = "7244";
    public static final String ERROR_7245 = "7245";
    public static final String ERROR_7246 = "7246";
    public static final String ERROR_7247 = "7247";
    public static final String ERROR_7248 = "7248";
	public static final String ERROR_7256 = "7256";
    public static final String ERROR_7300 = "7300";

    /**
     * The codes are not in numeric order. Search by value before adding a new one, or two names
     * may end up sharing one code.
     */
    public static final String ERROR_7560 = "7560";
    public static final String ERROR_7301 = "7301";
    public static final String ERROR_7302 = "7302";
    public static final String ERROR_6104 = "6104";

    public static final String ERROR_6300 = "6300";
    public static final String ERROR_6301 = "6301";
    public static final String ERROR_7299 = "7299";

    public static final String ERROR_7805 = "7805";
    public static final String ERROR_7806 = "7806";
    public static final String ERROR_7807 = "7807";
    public static final String ERROR_7899 = "7899";
    
    /**
     * These negative strings can never equal any of the four-digit error codes above.
     */
    public static final String INVALID_TRANX_RESULT = "-888888";
    public static final String RESPONSE_TIME_OUT = "-999999";
    public static final String WS_QUERRY = "queryBillStatus";
    
    /**
     * Charset name suitable for String.getBytes or Charset.forName.
     */
    public static final String CHARACTER_ENCODING_UTF8 = "UTF-8"; 
    
    //	eximbank
    public static final String BANK_EIB = "EIB";
    /**
     * Each key file name starts with a slash and PATH_ASC_KEYS has none at its end, so
     * concatenating them gives "/WEB-INF/keys/VNG_PrivateKey.key" without a doubled separator.
     */
    public static final String PUBLIC_KEYS_EIB = "/VNG_PublicTest.key";
    public static final String PRIVATE_KEYS_VNG = "/VNG_PrivateKey.key";
    public static final String PRIVATE_KEYS_OTP_VNG = "/VNG_PrivateKey_OTP.key";
    public static final String PATH_ASC_KEYS = "/WEB-INF/keys";
    
    //vietcombank
    public static final String BANK_VCB = "VCB";
    /**
     * These follow the same leading-slash form as the other key file names, so they can be
     * appended straight to a directory path.
     */
    public static final String PUBLIC_KEYS_SIGN_VCB = "/SignPublicKey.pke";
    public static final String PUBLIC_KEYS_EN_VCB = "/EncryptPublicKey.pke";
    public static final String PRIVATE_KEYS_VNG_VCB = "/private.rsa";
    
    //BIDV
    public static final String PRIVATE_KEYS_BIDV_VNG = "/VNG.pfx";
    /**
     * The public file name carries a .cer suffix and the private one a .pfx suffix. Loaders must
     * pick a reader to match each format.
     */
    public static final String PUBLIC_KEYS_BIDV = "/BIDV.cer";
    
    public static final String ERROR_7237 = "7237";
    
    //webservice
    public static final String WS_NOTIFY = "notify";

    /**
     * InvalidMoneyAmountErrorCode is camel case unlike the other constants, but it is the same
     * kind of string code. Its value "7238" sits among the 723x codes, so check it too when adding
     * a code in that range.
     */
    public static final String InvalidMoneyAmountErrorCode = "7238";
}
