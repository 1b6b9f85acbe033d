package graphics.gl

import android.opengl.GLES20
import com.otaliastudios.opengl.core.Egloo as GlUtils

class GlShader(shaderType: Int, sourceCode: String) {
    val shaderId : Int
    init {
        //Various steps involved in compiling shaders

        //Step-1 -> Create shader object
        val shaderObjectId = GLES20.glCreateShader(shaderType)
        // Checked right after creation, so a bad shaderType fails before the source is uploaded.
        GlUtils.checkGlError("glCreateShader type=$shaderType")

        //Set up thw source of the code
        GLES20.glShaderSource(shaderObjectId, sourceCode)

        //Compile the shader
        GLES20.glCompileShader(shaderObjectId)

        val compileStatus = IntArray(1)

        //Check the compile results
        GLES20.glGetShaderiv(shaderObjectId, GLES20.GL_COMPILE_STATUS, compileStatus, 0)

        // A status of 0 means compiling failed; the info log is read before the shader is deleted,
        // because deleting it discards the log.
        if(compileStatus[0] == 0){
            val message = "Could not compile shader $shaderType: '${GLES20.glGetShaderInfoLog(shaderObjectId)}' source: $sourceCode"
            GLES20.glDeleteShader(shaderObjectId)
            throw RuntimeException(message)
        }

        // shaderId is set only on success, so every constructed GlShader holds a compiled shader.
        shaderId = shaderObjectId
    }
}
