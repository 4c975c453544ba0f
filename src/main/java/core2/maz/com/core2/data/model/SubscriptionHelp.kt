/*
 * Wraps an optional PlatformsModel in a single mutable data-class field.
 */
package core2.maz.com.core2.data.model

import core2.maz.com.core2.data.api.responsemodel.PlatformsModel

data class SubscriptionHelp(var platforms:PlatformsModel?)
