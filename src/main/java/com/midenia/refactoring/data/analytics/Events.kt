/*
 * Defines each analytics event as a name plus a parameter map. Subclasses fix the name and build
 * the map, and the events without parameters are singleton objects.
 */
package com.midenia.refactoring.data.analytics

/**
 * An analytics event: its name and parameters.
 */
abstract class Event(val name: String, val params: Map<String, Any> = emptyMap())

/**
 * A free-form event whose parameters are all strings.
 */
class CustomEvent(name: String, params: Map<String, String> = emptyMap()) : Event(name, params)

/**
 * A completed purchase; amount is in the currency's units.
 */
class PurchaseEvent(
    orderId: String?,
    currency: String,
    amount: Double = 0.0,
    productId: String = "",
    productName: String = "",
) : Event(
    "purchase",
    mapOf(
        "transaction_id" to (orderId ?: ""),
        "currency" to currency,
        "value" to amount,
        "item_id" to productId,
        "item_name" to productName,
    )
)

/**
 * Carries the screen name under the "screen_name" key.
 */
class ScreenViewEvent(screenName: String) : Event("screen_view", mapOf("screen_name" to screenName))

object ReadPermissionIsNotExist : Event("read_permission_is_not_exist")

object ReadPermissionRejected : Event("read_permission_rejected")
