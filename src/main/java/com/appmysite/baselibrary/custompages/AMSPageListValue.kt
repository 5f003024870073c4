/*
 * AMSPageListValue is another name for Category, the entry type of the post list.
 */
package com.appmysite.baselibrary.custompages

typealias AMSPageListValue = app.category.model.Category
