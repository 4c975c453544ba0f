/*
 * Holds a flat set of optional text values, one nullable String per message, gathered into a
 * single value object that callers read field by field.
 */
package core2.maz.com.core2.data.api.responsemodel

/**
 * Every one of the 34 properties defaults to null, so LocalisedMetadata() builds an empty
 * instance, and any value never assigned stays null; each reader must therefore supply its own
 * fallback text. As a data class, its equals, hashCode, toString and copy cover all 34 properties,
 * so copy(sOk = "x") yields a new instance that differs only in that field. Because each property
 * is a var, changing one after the object is placed in a hash-based collection changes its hash
 * code.
 */
data class LocalisedMetadata(


    var sYes                             : String? = null,
    var kNo                              : String? = null,
    var sOk                              : String? = null,
    var sCancel                          : String? = null,
    var sConfirm                         : String? = null,
    var sParentalControl                 : String? = null,
    var sSetNewCode                      : String? = null,
    var sResetCode                       : String? = null,
    var sExternalPinSetupTitle           : String? = null,
    var sExternalPinSetupDescription     : String? = null,
    var sSetParentalAccessCode           : String? = null,
    var sSetupParentalCodeMessage        : String? = null,
    var sRemoveOrChangeCodeMessage       : String? = null,
    var sRemoveCode                      : String? = null,
    var sChangeCode                      : String? = null,
    var sPinRemovedMsg                   : String? = null,
    var sResetAccessCode                 : String? = null,
    var sResetAccessCodeMsg              : String? = null,
    var sAreYouSure                      : String? = null,
    var sResetInstructionMsg             : String? = null,
    var sEnterAccessCode                 : String? = null,
    var sPleaseEnterAccessCode           : String? = null,
    var sPleaseEnterCodeAgain            : String? = null,
    var sWrongCodeEntered                : String? = null,
    var sPleaseTryAgain                  : String? = null,
    var sIncorrectCodeWarning            : String? = null,
    var sCodeNotMatched                  : String? = null,
    var sParentalAccessCodeSetSuccess    : String? = null,
    var sParentalAccessCodeSetSuccessMsg : String? = null,
    var sCodeWrongTryAgainMessage        : String? = null,
    var sTooManyAttempts                 : String? = null,
    var sSetAccessRating                 : String? = null,
    var sSelectAccessRatingTitle         : String? = null,
    var sSelectAccessRatingSave          : String? = null

)
