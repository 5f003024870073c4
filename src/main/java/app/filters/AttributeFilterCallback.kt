/*
 * Declares a contract for reading a current and an applied value-list filter and for supplying a
 * list of attribute values.
 */
package app.filters

import app.jalderel.android.network.models.AttributeValues
import app.jalderel.android.network.models.ValueListFilter
import java.util.ArrayList

interface AttributeFilterCallback {
    fun getFilter(): ValueListFilter
    fun setAttributes(attributes: ArrayList<AttributeValues>)
    fun getAppliedFilter(): ValueListFilter
}
