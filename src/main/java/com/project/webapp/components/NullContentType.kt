/*
 * A singleton function that ignores its argument and returns null for every input.
 */
package com.project.webapp.components

private object NullContentType : Function1<Any?, Nothing?> {
    override fun invoke(index: Any?): Nothing? = null
}
