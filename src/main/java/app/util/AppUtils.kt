/*
 * Helpers for Compose borders, shadows and geometry, float packing, Room cursor columns, a
 * WorkManager id counter, Play app updates, Sentry-logged class loading, and inline-class support
 * in Kotlin reflection. The reflection helpers chain together: unboxValue and maybeWrapInline take
 * a receiver type from getUnderlyingType, getJavaClassOrNull keeps only inline classes through
 * getJavaClass, and getUnboxMethod supplies the method that is invoked. obtainManager keeps a
 * shared component, built once under a lock.
 */
package app.util

import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.RectF
import android.os.Build
import android.text.Layout
import android.util.Log

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.DefaultShadowColor
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.unit.dp
import androidx.core.util.Preconditions
import androidx.work.impl.WorkDatabase

import appupdate.AppUpdateComponent
import appupdate.AppUpdateManagerProvider
import appupdate.SharedAppUpdateComponent

import com.google.android.play.core.appupdate.AppUpdateManager

import composecalls.ShadowLayerBlock
import composecalls.inspectableWrapper

import io.sentry.ILogger
import io.sentry.SentryLevel
import io.sentry.SentryOptions

import java.lang.reflect.Method

import reflect.BoundStaticCaller
import reflect.CallableMemberDescriptor
import reflect.Caller
import reflect.ClassDescriptor
import reflect.ConstructorDescriptor
import reflect.DeclarationDescriptor
import reflect.DescriptorUtils
import reflect.FlexibleType
import reflect.FunctionDescriptor
import reflect.InlineClassAwareCaller
import reflect.InlineClassesUtils
import reflect.KotlinBuiltIns
import reflect.KotlinReflectionInternalError
import reflect.KotlinType
import reflect.PropertyDescriptor
import reflect.ReflectionUtil
import reflect.SimpleType
import reflect.TypeUtils

/**
 * Width is taken in dp, and the Long's bits become the Color's packed value as-is, so they must
 * already be in Compose's packed form rather than a plain ARGB int.
 */
fun newSpacing(width: Float, color: Long): BorderStroke =
    BorderStroke(width.dp, SolidColor(Color(color.toULong())))

/**
 * Puts val1's raw IEEE bits in the high 32 bits and val2's in the low 32; for example (1f, 2f)
 * gives 0x3F800000_40000000.
 */
fun packFloats(val1: Float, val2: Float): Long {
    val v1 = val1.toRawBits().toLong()
    val v2 = val2.toRawBits().toLong()
    // The mask is needed because toLong sign-extends, so a float with its sign bit set, such as
    // -1f in val2, would otherwise fill the high half with ones.
    return (v1 shl 32) or (v2 and 0xFFFFFFFF)
}

/**
 * Returns the stored counter (0 when none is stored) and saves the next value, wrapping to 0 after
 * Int.MAX_VALUE; with 5 stored it saves 6 and returns 5.
 */
fun nextId(database: WorkDatabase, name: String): Int {
    val currentId = database.preferenceDao().getLongValue(name)?.toInt() ?: 0
    val nextId = if (currentId != Int.MAX_VALUE) currentId + 1 else 0
    database.preferenceDao().insertPreference(androidx.work.impl.model.Preference(name, nextId.toLong()))
    return currentId
}

fun KotlinType.asFlexibleType(): FlexibleType = this.unwrap() as FlexibleType

/**
 * Unboxes only when the member is not an inline class's underlying property and its receiver type
 * resolves to an inline class; then that class's unbox method is invoked on value, and every other
 * case returns value untouched.
 */
fun unboxValue(value: Any?, descriptor: CallableMemberDescriptor): Any? {
    if (descriptor !is PropertyDescriptor || !InlineClassesUtils.isUnderlyingPropertyOfInlineClass(descriptor)) {
        val inlineClassType = getUnderlyingType(descriptor)
        val javaClass = inlineClassType?.let(KotlinType::getJavaClassOrNull)
        if (javaClass != null) {
            return getUnboxMethod(javaClass, descriptor).invoke(value)
        }
    }
    return value
}

/**
 * The first call builds the shared component while holding a lock on SharedAppUpdateComponent's
 * class, so concurrent callers get one instance; later calls ignore the context they pass.
 */
fun obtainManager(context: Context): AppUpdateManager {
    val instance = synchronized(SharedAppUpdateComponent::class.java) {
        if (SharedAppUpdateComponent.instance == null) {
            val applicationContext = context.applicationContext
            SharedAppUpdateComponent.instance =
                AppUpdateComponent(AppUpdateManagerProvider(applicationContext ?: context))
        }
        SharedAppUpdateComponent.instance
    }
    return instance.managerProvider.get() as AppUpdateManager
}

/**
 * Wraps when the function is an underlying-property getter, takes or returns an inline class type,
 * or, for callers other than BoundStaticCaller, has an inline class receiver; && binds tighter
 * than ||, so the BoundStaticCaller test gates only that last check.
 */
fun Caller<*>.maybeWrapInline(descriptor: FunctionDescriptor, isDefault: Boolean): Caller<*> {
    val shouldWrap = InlineClassesUtils.isGetterOfUnderlyingPropertyOfInlineClass(descriptor) ||
            descriptor.valueParameters.any { param ->
                InlineClassesUtils.isInlineClassType(param.type)
            } || descriptor.returnType?.let(InlineClassesUtils::isInlineClassType) == true ||
            this !is BoundStaticCaller &&
            getUnderlyingType(descriptor)?.let(InlineClassesUtils::isInlineClassType) == true

    return if (shouldWrap)
        InlineClassAwareCaller(this, descriptor, isDefault)
    else
        this
}

/**
 * Returns [index] when the item there has [key], else the index of [key],
 * falling back to [index] when the key is not found.
 */
@OptIn(ExperimentalFoundationApi::class)
fun findIndex(index: Int, provider: LazyLayoutItemProvider, key: Any?): Int {
    // A null key or an empty provider skips lookup and returns index unchanged, even when it is
    // out of range; otherwise index 3 whose key moved to 5 returns 5.
    if (key != null && provider.itemCount != 0) {
        if (index < provider.itemCount && key == provider.getKey(index)) return index
        val keyIndex = provider.getIndex(key)
        if (keyIndex != -1) return keyIndex
    }
    return index
}

fun centerOf(size: Size): Offset =
    Offset(size.width / 2.0f, size.height / 2.0f)

/**
 * Lookup order is the exact name, then the backquoted name, then on API 25 and below a column
 * ending in .name; a miss throws IllegalArgumentException listing the columns.
 */
fun getColumnIndexOrThrow(c: Cursor, name: String): Int {
    var index = c.getColumnIndex(name)
    if (index < 0) {
        index = c.getColumnIndex("`$name`")
        if (index < 0) {
            // Older platforms may report columns as "table.column" or "`table.column`"
            index = if (Build.VERSION.SDK_INT <= 25 && name.isNotEmpty()) {
                val suffix = ".$name"
                val quotedSuffix = ".$name`"
                // The length test needs at least one character before the dot: for name id, t.id
                // (length 4) and `t.id` match, while .id alone does not.
                c.columnNames.indexOfFirst { column ->
                    column.length >= name.length + 2 &&
                            (column.endsWith(suffix) || column[0] == '`' && column.endsWith(quotedSuffix))
                }
            } else {
                -1
            }
        }
    }
    if (index >= 0) {
        return index
    }
    val availableColumns = try {
        c.columnNames.joinToString()
    } catch (e: Exception) {
        Log.d("RoomCursorUtil", "Cannot collect column names for debug purposes", e)
        "unknown"
    }
    throw IllegalArgumentException("column '$name' does not exist. Available columns: $availableColumns")
}

/**
 * An extension receiver wins; a dispatch receiver is used directly only for a constructor, otherwise
 * the containing class supplies the type.
 */
fun getUnderlyingType(descriptor: CallableMemberDescriptor): KotlinType? {
    val extensionReceiver = descriptor.extensionReceiverParameter
    val dispatchReceiver = descriptor.dispatchReceiverParameter
    if (extensionReceiver != null) {
        return extensionReceiver.type
    }
    if (dispatchReceiver != null) {
        if (descriptor is ConstructorDescriptor) {
            return dispatchReceiver.type
        }
        val container = descriptor.containingDeclaration as? ClassDescriptor
        if (container != null) {
            return container.defaultType
        }
    }
    return null
}

fun getLineForOffset(layout: Layout, offset: Int, upstream: Boolean): Int {
    // Offsets at or before 0 map to the first line and offsets at or past the text end map to the
    // last, so the boundary step below stays within 0 to lineCount - 1.
    if (offset <= 0) {
        return 0
    }
    if (offset >= layout.text.length) {
        return layout.lineCount - 1
    }
    var line = layout.getLineForOffset(offset)
    val lineStart = layout.getLineStart(line)
    val lineEnd = layout.getLineEnd(line)
    if (lineStart != offset && lineEnd != offset) {
        return line
    }
    // On a line boundary the offset belongs to the previous or the next line
    if (lineStart == offset) {
        if (upstream) {
            line--
        }
    } else if (!upstream) {
        line++
    }
    return line
}

/**
 * Looks up the inline class's declared unbox-impl method; a class without it raises
 * KotlinReflectionInternalError naming the class and the member being called.
 */
fun getUnboxMethod(javaClass: Class<*>, descriptor: CallableMemberDescriptor): Method =
    try {
        javaClass.getDeclaredMethod("unbox-impl")
    } catch (e: NoSuchMethodException) {
        throw KotlinReflectionInternalError("No unbox method found in inline class: $javaClass (calling $descriptor)")
    }

fun hasPermission(context: Context, permission: String): Boolean {
    Preconditions.checkNotNull(context, "The application context is required.")
    return context.checkPermission(
        permission,
        android.os.Process.myPid(),
        android.os.Process.myUid()
    ) == PackageManager.PERMISSION_GRANTED
}

fun isClassAvailable(options: SentryOptions?, className: String): Boolean =
    loadClass(className, options?.logger) != null

fun KotlinType.isFlexibleType(): Boolean = unwrap() is FlexibleType

/**
 * Modes 1 to 3 pick a lazy kind; 0 throws NullPointerException and any other value throws
 * NoWhenBranchMatchedException.
 */
fun <T> createLazy(mode: Int, initializer: () -> T): Lazy<T> {
    // Mode 0 stands for a missing mode
    if (mode == 0) {
        throw NullPointerException()
    }
    // Mode 1 maps to SYNCHRONIZED, 2 to PUBLICATION and 3 to NONE.
    return when (mode - 1) {
        0 -> lazy(LazyThreadSafetyMode.SYNCHRONIZED, initializer)
        1 -> lazy(LazyThreadSafetyMode.PUBLICATION, initializer)
        2 -> lazy(LazyThreadSafetyMode.NONE, initializer)
        else -> throw NoWhenBranchMatchedException()
    }
}

fun <T> createSynchronizedLazy(initializer: () -> T): Lazy<T> =
    lazy(LazyThreadSafetyMode.SYNCHRONIZED, initializer)

/**
 * Class.forName also initializes the class, so static initializer failures land in the Throwable
 * branch. A missing class is logged at DEBUG and the other failures at ERROR, and each failure
 * returns null.
 */
fun loadClass(className: String, logger: ILogger?): Class<*>? {
    try {
        return Class.forName(className)
    } catch (e: ClassNotFoundException) {
        logger?.log(SentryLevel.DEBUG, "Class not available:$className", e)
    } catch (e: UnsatisfiedLinkError) {
        logger?.log(SentryLevel.ERROR, "Failed to load (UnsatisfiedLinkError) $className", e)
    } catch (e: Throwable) {
        logger?.log(SentryLevel.ERROR, "Failed to initialize $className", e)
    }
    return null
}

/**
 * Flexible types give their lower bound; a plain SimpleType is its own bound; anything else throws.
 */
fun KotlinType.lowerBoundOf(): SimpleType = when (val type = unwrap()) {
    is FlexibleType -> type.lowerBound
    is SimpleType -> type
    else -> throw NoWhenBranchMatchedException()
}

/**
 * Scales the layer to 0.55 of its width and 0.5 of its height around graphicsLayer's default
 * centered origin, without changing layout size.
 */
fun Modifier.applyDimEffect(): Modifier =
    this.graphicsLayer(scaleX = 0.55f, scaleY = 0.5f)

fun Modifier.applyEdgeEffect(
    elevation: Float,
    shape: Shape,
    clip: Boolean
): Modifier {
    val shadowColor = DefaultShadowColor
    // Returns this unchanged unless the elevation is above zero or the shape clips.
    return if (elevation.compareTo(0f) > 0 || clip)
        // Float.compareTo orders NaN above 0, so a NaN elevation also takes this branch.
        inspectableWrapper(
            this,
            NoInspectorInfo,
            Modifier.graphicsLayer(
                ShadowLayerBlock(elevation.dp, shape, clip, shadowColor, shadowColor)
            )
        )
    else
        this
}

fun Rect.toRectF(): RectF = RectF(left, top, right, bottom)

/**
 * Returns the inline class's Java class, or null for non-inline types. A nullable type also gives
 * null when its underlying type is nullable or primitive: Foo? over Int gives null, while Foo?
 * over String gives the class.
 */
fun KotlinType.getJavaClassOrNull(): Class<*>? {
    val javaClass = getJavaClass(constructor.declarationDescriptor) ?: return null
    if (!TypeUtils.isNullableType(this))
        return javaClass
    val underlyingType = InlineClassesUtils.unsubstitutedUnderlyingType(this)
    if (underlyingType == null || TypeUtils.isNullableType(underlyingType) ||
            KotlinBuiltIns.isPrimitiveType(underlyingType)) return null
    return javaClass
}

/**
 * Null for descriptors that are not a ClassDescriptor or not an inline class; throws when the class
 * cannot be resolved.
 */
fun getJavaClass(descriptor: DeclarationDescriptor?): Class<*>? {
    if (descriptor !is ClassDescriptor || !InlineClassesUtils.isInlineClass(descriptor))
        return null
    return ReflectionUtil.toJavaClass(descriptor)
        ?: throw KotlinReflectionInternalError(
            "Class object for the class ${descriptor.name} cannot be found (classId=${DescriptorUtils.getClassId(descriptor)})"
        )
}

/**
 * Flexible types give their upper bound; a plain SimpleType is its own bound.
 */
fun KotlinType.upperBoundOf(): SimpleType = when (val type = unwrap()) {
    is FlexibleType -> type.upperBound
    is SimpleType -> type
    else -> throw NoWhenBranchMatchedException()
}
