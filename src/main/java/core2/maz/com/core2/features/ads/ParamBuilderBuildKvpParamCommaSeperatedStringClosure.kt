/*
 * Function object that returns its String argument unchanged as a CharSequence.
 */
package core2.maz.com.core2.features.ads

internal object ParamBuilderBuildKvpParamCommaSeperatedStringClosure : (String) -> CharSequence {
    override fun invoke(value: String): CharSequence = value

}
