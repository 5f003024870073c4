package app.bottomsheet

import base.LogUtil

import d0.m0_2

import j1.r0_2
import j1.u0_2
import j1.w0_2
import j1.w_2

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class TileGridContent(
    val state: MoreBottomSheetFragment,
    val backgroundColor: Ref.LongRef,
    val selectedBackground: Long,
    val unselectedBackground: Long,
    val contentColor: Ref.LongRef,
    val selectedContent: Long,
    val unselectedContent: Long,
    val tint: Ref.ObjectRef<j1.p_2?>,
    val selectedBrush: u0_2?,
    val unselectedBrush: u0_2?,
    val borderColor: Ref.LongRef,
    val selectedBorder: Long,
    val unselectedBorder: Long,
    val colorFilter: Ref.ObjectRef<w_2?>,
    val labelStyle: Ref.FloatRef,
    val shapeRef: Ref.ObjectRef<f2.z_2>,
) : Lambda<Unit>(1), (m0_2) -> Unit {
        override fun invoke(p1: m0_2) {
            val config = state.moreConfig
            // A null config is treated as tileShape 0.
            val tileShape = if (config != null) config.tileShape else 0
            // 0 means no shape was configured
            val shapeCase = if (tileShape == 0) -1 else WhenMappings.mapping[x.i_2.c(tileShape)]

            val shape: w0_2 = when (shapeCase) {
                1 -> h0.f_2.a(20)
                2 -> r0_2.a
                else -> h0.f_2.a
            }
            LogUtil.debug("Base Library", "Tile Shape---- $shape------")

            // One tile is emitted per moreList entry, so moreList must be non-null here.
            m0_2.d(
                p1,
                state.moreList!!.size,
                z0.a_2(
                    545444748,
                    TileItemContent(
                        backgroundColor, state, selectedBackground, unselectedBackground,
                        contentColor, selectedContent, unselectedContent, tint, selectedBrush,
                        unselectedBrush, borderColor, selectedBorder, unselectedBorder,
                        colorFilter, shape, labelStyle, shapeRef
                    ),
                    true
                )
            )
        }

    /** Maps the configured tile shape ordinal to the branch used when picking the shape. */
    object WhenMappings {
        @JvmField
        val mapping: IntArray = IntArray(x.i_2.d(3).size).also {
            it[2] = 1
            it[1] = 2
        }
    }
    }
