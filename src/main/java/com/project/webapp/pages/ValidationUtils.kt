package com.project.webapp.pages

object ValidationUtils {
    /**
     * Exact match only, so spaces, dashes or a leading 09 form all fail.
     */
    fun isValidPhoneNumber(phoneNumber: String): Boolean {
        // Philippine mobile format: +639XXXXXXXXX (13 characters total)
        return phoneNumber.matches(Regex("^\\+639\\d{9}$"))
    }
}
