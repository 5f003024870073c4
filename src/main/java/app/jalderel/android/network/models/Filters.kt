/*
 * Plain holders for a named filter and its attribute values (id, name).
 */
package app.jalderel.android.network.models

class AttributeValues(var id: String? = null, var name: String? = null)

class ValueListFilter(var name: String? = null, var values: List<AttributeValues>? = null)
