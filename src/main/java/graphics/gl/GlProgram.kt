/*
 * Holds a vertex component count, a normalized flag, a shader list and a dirty flag.
 */
package graphics.gl

open class GlProgram(componentCount: Int, normalized: Boolean, vararg shaders: GlShader){
    val componentCount = componentCount

    val normalized = normalized

    val shaders = shaders

    var dirty: Boolean = false
}
