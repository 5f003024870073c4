/*
 * Lets AMSCategoryValue be named CategoryValue in this package.
 */
package app.category.ui

typealias CategoryValue = AMSCategoryValue
