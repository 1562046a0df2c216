/*
 * Draws a white outlined rectangle over the middle of the view, rotated in 3D by the angles of the
 * current Direction. Setting direction redraws the view.
 */
package de.belviria.ident.internal_autoid.ui

import android.content.Context
import android.graphics.Camera
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** The outline of the document, drawn tilted the way the user is asked to tilt it. */
internal class TiltingOverlay(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    enum class Direction(val rotateX: Float, val rotateY: Float) {
        NONE(0f, 0f), UP(25f, 0f), DOWN(-25f, 0f), LEFT(0f, -25f), RIGHT(0f, 25f)
    }

    var direction = Direction.NONE
        set(value) {
            field = value
            invalidate()
        }

    private val paint = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 6f
    }

    override fun onDraw(canvas: Canvas) {
        // android.graphics.Camera turns the X and Y rotations into a matrix that rotates about the
        // origin.
        val matrix = Matrix()
        Camera().apply {
            rotateX(direction.rotateX)
            rotateY(direction.rotateY)
            getMatrix(matrix)
        }
        // Moving the centre to the origin before the rotation and back after it makes the tilt
        // pivot around the view's centre instead of its top left corner.
        matrix.preTranslate(-width / 2f, -height / 2f)
        matrix.postTranslate(width / 2f, height / 2f)
        canvas.save()
        canvas.concat(matrix)
        canvas.drawRect(width * 0.1f, height * 0.2f, width * 0.9f, height * 0.8f, paint)
        canvas.restore()
    }
}
