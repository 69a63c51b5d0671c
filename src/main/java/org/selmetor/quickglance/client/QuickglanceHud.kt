/*
 * Draws a panel near the crosshair showing the contents of the container being looked at, scaling
 * it in and out with a cubic ease. Each frame it picks a target position from the client's own hit
 * result and updates the looking and grace-period timers. It then reads item data from
 * FurnaceClientCache and hands layout and slot placement to a display chosen by the payload's
 * display type. The timer fields persist between frames and are changed only inside render.
 */
package org.selmetor.quickglance.client

import kotlin.math.pow
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.GuiGraphicsExtractor
import net.minecraft.core.BlockPos
import net.minecraft.util.Mth
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity
import net.minecraft.world.phys.BlockHitResult
import net.minecraft.world.phys.HitResult
import org.selmetor.quickglance.client.display.ContainerDisplayRegistry
import org.selmetor.quickglance.compat.QuickglanceTags

/**
 * 画面中央付近にアニメーション付きで表示されるHUD。
 */
object QuickglanceHud {

    /**
     * Becomes true on the first frame that has a target, and becomes false only after
     * gracePeriodMs pass with none.
     */
    private var isLooking = false
    private var lastPos: BlockPos? = null
    private var appearedAt: Long = 0L
    private var disappearedAt: Long = 0L
    private var lastSeenTime: Long = 0L

    fun hudLayer(): HudElement = HudElement { graphics, _ ->
        render(graphics)
    }

    fun render(graphics: GuiGraphicsExtractor) {
        val animDurationMs = QuickglanceConfig.animDurationMs.toFloat()
        val gracePeriodMs = QuickglanceConfig.gracePeriodMs.toLong()
        val client = Minecraft.getInstance()

        // 1. 現在のコンテナ特定
        val hit = client.hitResult
        var currentContainerPos: BlockPos? = null
        if (hit is BlockHitResult && hit.type == HitResult.Type.BLOCK) {
            val pos = hit.blockPos
            val level = client.level
            val state = level?.getBlockState(pos)
            val be = level?.getBlockEntity(pos)
            // 対応ブロック、またはサーバーがこの位置のデータを送っている場合に対象とする
            val isCompatibleBlock = be is AbstractFurnaceBlockEntity ||
                    (state != null && (
                            state.`is`(QuickglanceTags.FURNACE_LIKE) ||
                                    state.`is`(QuickglanceTags.CAMPFIRE_LIKE) ||
                                    state.`is`(QuickglanceTags.ROW_LIKE)))
            // A position the server is currently reporting also counts, which covers blocks the
            // client cannot recognise from its tags.
            if (isCompatibleBlock || (FurnaceClientCache.isServerActive && FurnaceClientCache.lastData?.pos == pos)) {
                currentContainerPos = pos
            }
        }

        val now = System.currentTimeMillis()

        if (currentContainerPos != null) {
            lastSeenTime = now
            lastPos = currentContainerPos // 常に最新の位置を追従
            if (!isLooking) {
                isLooking = true
                appearedAt = now
            }
        } else {
            // With the default 100 ms grace, a target lost at t=0 is dropped on the first frame
            // after t=100.
            if (isLooking && now - lastSeenTime > gracePeriodMs) {
                isLooking = false
                // Starts the fade-out clock; drawing continues until animDurationMs have passed
                // since this moment.
                disappearedAt = now
            }
        }

        // 非表示処理
        if (!isLooking && now - disappearedAt >= animDurationMs) return

        // 2. データの有無を判定してレンダリング
        val data = FurnaceClientCache.lastData
        
        // 中身が空（全スロットEMPTY）の場合は非表示にする
        if (data == null || data.items.all { it.isEmpty }) return

        // 3. アニメーション・位置計算・描画（共通処理）
        val progress = if (isLooking) {
            (1f - (1f - Mth.clamp((now - appearedAt).toFloat() / animDurationMs, 0f, 1f)).pow(3))
        } else {
            ((1f - Mth.clamp((now - disappearedAt).toFloat() / animDurationMs, 0f, 1f)).pow(3))
        }
        // Progress runs from 0 to 1, as 1-(1-t)^3 while appearing and (1-t)^3 while disappearing.
        // For example, 75 ms into a 150 ms appear gives t=0.5, progress 0.875 and alpha
        // int(144*0.875)=126.
        val display = ContainerDisplayRegistry.get(data.displayType)
        val contentSize = display.getDimensions(data.items)
        val panelW = contentSize.width
        val panelH = contentSize.height

        val window = client.window
        val screenCenterX = window.guiScaledWidth / 2
        val screenCenterY = window.guiScaledHeight / 2
        val x = screenCenterX + QuickglanceConfig.offsetX
        val y = screenCenterY - QuickglanceConfig.offsetY
        
        val bgColor = (Mth.clamp((144 * progress).toInt(), 0, 255) shl 24) or 0x000000
        
        // A lerp from 0 to 1 returns progress unchanged, so the panel scale equals progress.
        val scale = Mth.lerp(progress, 0f, 1f)
        val matrices = graphics.pose()
        // The translate, scale, translate sequence pivots the scaling on the panel center instead
        // of its top-left corner.
        val centerX = x + panelW / 2f
        val centerY = y + panelH / 2f
        matrices.pushMatrix()
        matrices.translate(centerX, centerY)
        matrices.scale(scale, scale)
        matrices.translate(-centerX, -centerY)
        // The fill is drawn inside the scaled pose, so the background shrinks together with the
        // slots.
        graphics.fill(x, y, x + panelW, y + panelH, bgColor)
        display.renderSlots(data.items, x, y) { item, sx, sy -> drawSlot(graphics, client, item, sx, sy) }
        matrices.popMatrix()

    }

    /**
     * Empty stacks are skipped, leaving their positions blank; itemDecorations adds the count and
     * durability overlay.
     */
    private fun drawSlot(graphics: GuiGraphicsExtractor, client: Minecraft, stack: ItemStack, x: Int, y: Int) {
        if (stack.isEmpty) return
        graphics.item(stack, x, y)
        graphics.itemDecorations(client.font, stack, x, y)
    }
}
