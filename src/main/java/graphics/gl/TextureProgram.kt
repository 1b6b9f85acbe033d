/*
 * Holds the state for drawing a texture: bounds, an optional GlTexture, an MVP matrix that starts
 * as identity and a vertex buffer sized for 8 floats. It passes normalized as false and no shaders
 * to GlProgram. It looks up its attribute and uniform locations by the four given names when it is
 * built.
 */
package graphics.gl

import android.graphics.RectF
import com.otaliastudios.opengl.extensions.floatBufferOf as createFloatBuffer
import graphics.matrix.createMatrix
import com.otaliastudios.opengl.texture.GlTexture
import com.otaliastudios.opengl.program.GlProgramLocation
import com.otaliastudios.opengl.core.Egloo as GlUtils

open class TextureProgram(
    componentCount: Int, texCoordAttribName: String, texUniformName: String, positionAttribName: String, mvpUniformName: String
) : GlProgram(componentCount, false) {


    val bounds = RectF()
    var texture : GlTexture? = null
    var mvpMatrix = createMatrix(GlUtils.IDENTITY_MATRIX)

    val mvpUniform= GlProgramLocation.getUniform(
        componentCount,
        mvpUniformName
    )
    var vertexBuffer = createFloatBuffer(8)
    val positionAttrib = GlProgramLocation.getAttrib(
        componentCount,
        positionAttribName
    )
    var textureHandle = -1
    val texCoordAttrib= GlProgramLocation.getAttrib(
        componentCount,
        texCoordAttribName
    )
    val texUniform= GlProgramLocation.getUniform(
        componentCount,
        texUniformName
    )
}
