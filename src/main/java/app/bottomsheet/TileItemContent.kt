package app.bottomsheet

import androidx.compose.runtime.Composer

import android.graphics.PorterDuffColorFilter
import android.os.Build

import b0.o0_2

import base.LogUtil

import d0.u_2

import j1.w0_2
import j1.w_2
import j1.x_2

import app.telemetry.s

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

import l0.v4_2

import r0.j3_2
import r0.o2_2

import y.q0_2

/**
 * Draws one grid tile. It writes its colours into the shared Ref holders, so each tile overwrites
 * the values the tile before it left there.
 */
class TileItemContent(
    val backgroundColor: Ref.LongRef,
    val state: MoreBottomSheetFragment,
    val selectedBackground: Long,
    val unselectedBackground: Long,
    val contentColor: Ref.LongRef,
    val selectedContent: Long,
    val unselectedContent: Long,
    val tint: Ref.ObjectRef<j1.p_2?>,
    val selectedBrush: j1.p_2?,
    val unselectedBrush: j1.p_2?,
    val borderColor: Ref.LongRef,
    val selectedBorder: Long,
    val unselectedBorder: Long,
    val colorFilter: Ref.ObjectRef<w_2?>,
    val shape: w0_2,
    val labelColor: Ref.FloatRef,
    val labelStyle: Ref.ObjectRef<f2.z_2>
): Lambda<Unit>(4), (u_2, Int, Composer, Int) -> Unit {
    override fun invoke(scope: u_2, index: Int, composer: Composer, changed: Int) {
        var dirty = changed
        // When the index bits (0x70) are unset, they are taken from composer.changed(index): 32 if it
        // holds, otherwise 16.
        if ((dirty and 0x70) == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        // When the masked flags equal 0x90 and composer.skipping holds, the body is skipped and none of
        // the Refs below are written.
        if ((dirty and 0x2D1) == 0x90 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // A null selectedTab counts as "not selected", so every tile then uses its unselected
            // values.
            backgroundColor.element = if (state.selectedTab == null || state.selectedTab != index)
                unselectedBackground else selectedBackground

            contentColor.element = if (state.selectedTab == null || state.selectedTab != index)
                unselectedContent else selectedContent

            // If selectedBrush is null, the selected tile also gets unselectedBrush. The brush
            // chosen here must be non-null, because tint.element!! below throws otherwise.
            tint.element = if (state.selectedTab == null || state.selectedTab != index || (selectedBrush == null))
                unselectedBrush else selectedBrush

            borderColor.element = if (state.selectedTab == null || state.selectedTab != index)
                unselectedBorder else selectedBorder

            var colorFilter1: j1.m_2? = null

            // The tint filter is built from the border colour with mode 5. On API 29 and above it
            // goes through j1.n_2.a; below that it uses PorterDuffColorFilter.
            if (state.moreList!![index].applyTint){
                borderColor.element.let {
                    colorFilter1 = j1.m_2(
                        it,
                        5,
                        if (Build.VERSION.SDK_INT >= 29) j1.n_2.a.a(it, 5)
                        else PorterDuffColorFilter(x_2.i(it), j1.a_2.b(5))
                    )
                }
            }

            // This is always assigned, null included, so a tile without applyTint never keeps the
            // previous tile's filter.
            colorFilter.element = colorFilter1

            val baseModifier = d1.f_2.a_2.b
            val paddedModifier = androidx.compose.foundation.layout.b_2.a(
                androidx.compose.foundation.layout.e_2.d(baseModifier, 8f), 1.0f
            )
            val borderWidth = 1f
            // The border is 1 wide and takes the content colour, not borderColor.
            val borderedModifier = cc.c_2.c(paddedModifier, borderWidth, contentColor.element, shape)
            val tileModifier = androidx.compose.foundation.e_2.c(
                eb.e_2.s(androidx.compose.foundation.c_2.a(borderedModifier, tint.element!!, shape, 4), shape),
                SelectTileAction(state, index)
            )

            // Tile container
            composer.startReplaceableGroup(733328855)
            val boxPolicy = b0.g_2.c(d1.a_2.a_3.a, false, composer)
            composer.startReplaceableGroup(-1323940314)
            val boxKeyHash = composer.compoundKeyHash
            val boxLocals = composer.currentCompositionLocalMap
            val nodeFactory = y1.e_2.a_2.b_4
            val boxContent = w1.r_2.a(tileModifier)
            // This check runs before any node is emitted.
            if (composer.applier !is r0.d_2) {
                a1.d_2.q()
            }
            composer.startReusableNode()
            // When composer.inserting holds, a node is created from nodeFactory; otherwise composer.useNode()
            // is called.
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = y1.e_2.a_2.e
            j3_2.b(composer, boxPolicy, setMeasurePolicy)
            val setLocals = y1.e_2.a_2.d_4
            j3_2.b(composer, boxLocals, setLocals)
            val setKeyHash = y1.e_2.a_2.f
            // The key hash is written only on creation, or when the stored value differs from
            // boxKeyHash.
            if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                s.g(boxKeyHash, composer, boxKeyHash, setKeyHash)
            }
            l0.w_2.b(0, boxContent, o2_2(composer), composer, 2058660585)

            // Icon and title column
            val iconPadding = 5f
            val columnModifier = androidx.compose.foundation.layout.e_2.d(
                androidx.compose.foundation.layout.f_2.c, iconPadding
            )
            val horizontalAlignment = d1.a_2.a_3.k
            val verticalArrangement = b0.c_2.e
            composer.startReplaceableGroup(-483455358)
            val columnPolicy = b0.n_2.a(verticalArrangement, horizontalAlignment, composer)
            composer.startReplaceableGroup(-1323940314)
            val columnKeyHash = composer.compoundKeyHash
            val columnLocals = composer.currentCompositionLocalMap
            val columnContent = w1.r_2.a(columnModifier)
            if (composer.applier !is r0.d_2) {
                a1.d_2.q()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            if (o0_2.b(composer, columnPolicy, setMeasurePolicy, composer, columnLocals, setLocals)
                || composer.rememberedValue() != columnKeyHash) {
                s.g(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            columnContent.e(o2_2(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(710796842)
            // No icon and no spacer are drawn when imageUrl is null or when pg.j_2.I(url, "/",
            // false) holds.
            if (state.moreConfig!!.showIcon) {
                if (state.moreList!![index].imageUrl != null) {
                    if (!pg.j_2.I(state.moreList!![index].imageUrl!!, "/", false)) {
                        LogUtil.debug("Base Library", "Image Url---- " + state.moreList!![index].imageUrl!! + "------")
                        q0_2.a(
                            eb.e_2.M(state.moreList!![index].imageUrl!!, composer), "",
                            androidx.compose.foundation.layout.e_2.d(
                                androidx.compose.foundation.layout.f_2.i(baseModifier, labelColor.element), iconPadding
                            ),
                            null, null, 0.0f, colorFilter.element, composer, 48, 56
                        )
                        androidx.activity.r_2.e(androidx.compose.foundation.layout.f_2.e(baseModifier, 6f), composer)
                    }
                }
            }
            // This closes the group opened with 710796842, so the title below sits outside it.
            composer.endReplaceableGroup()
            if (state.moreConfig!!.showTitle) {
                val title = state.moreList!![index].title.toString()
                val titleModifier = androidx.compose.foundation.layout.e_2.d(baseModifier, borderWidth)
                v4_2.b(
                    title, titleModifier, backgroundColor.element, 0L, null, null, null, 0L, null, q2.h_2(3), 0L,
                    2, false, 1, 0, null, labelStyle.element, composer, 48, 3120, 54776
                )
            }
            // Each call here closes a group or node opened above, in reverse order. Adding or
            // removing an opening call needs a matching change here.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }
    }
}
