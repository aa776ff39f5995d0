package com.elderix.app.ui.screens

// function type: (Any?) -> Nothing?
object NullContentType : (Any?) -> Nothing? {
    /**
     * Every item gets a null content type, so all items share one type.
     */
    override fun invoke(item: Any?): Nothing? = null
}
