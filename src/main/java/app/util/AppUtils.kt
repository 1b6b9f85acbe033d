/*
 * Groups stateless helpers: copying an exact byte count from a ktor Buffer into a ByteBuffer,
 * naming and locating recording and data files on internal or external storage, small Toast, Uri
 * and JSON conveniences, and reflection over Kotlin type and annotation data. The reflection
 * helpers work as a chain: visitAnnotation reads each declared member of an annotation and turns
 * its value into calls on a KotlinJvmBinaryClass visitor. It uses toClassId for class literals and
 * calls itself for nested annotations. derivePropertyName and the enhancement helpers build Kotlin
 * names and types without any shared state.
 */
package app.util

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.widget.Toast
import com.android.zero.common.ApplicationContext
import io.ktor.utils.io.core.Buffer
import io.ktor.utils.io.core.internal.DangerousInternalIoApi
import io.ktor.utils.io.core.readFully
import java.io.EOFException
import java.io.File
import java.lang.annotation.Annotation
import java.lang.reflect.Method
import java.nio.ByteBuffer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JavaToKotlinClassMap
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType
import kotlin.reflect.jvm.internal.impl.types.FlexibleType
import kotlin.reflect.jvm.internal.impl.types.FlexibleTypeWithEnhancement
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.SimpleTypeWithEnhancement
import kotlin.reflect.jvm.internal.impl.types.TypeWithEnhancement
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType
import kotlin.reflect.jvm.internal.impl.util.capitalizeDecapitalize.CapitalizeDecapitalizeKt
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

object AppUtils {

    /**
     * Copies exactly size bytes from reader into buffer at its current position, so the position
     * advances by size and the limit ends as it was.
     */
    @OptIn(DangerousInternalIoApi::class)
    fun readBufferContent(reader: Buffer, buffer: ByteBuffer, size: Int) {
        // The check runs before the limit is touched, so a short reader throws EOFException with
        // neither the reader nor the buffer changed.
        if (reader.readRemaining < size) {
            val message = "Not enough bytes to read a buffer content of size $size."
            throw EOFException(message)
        }

        val oldLimit = buffer.limit()

        try {
            // With position 10 and size 4 the limit becomes 14, so readFully stops after 4 bytes;
            // if position plus size exceeds the capacity, limit() throws IllegalArgumentException.
            buffer.limit(buffer.position() + size)
            // reads exactly the size bytes left in buffer and consumes them from reader
            reader.readFully(buffer)
        } finally {
            // The limit is restored in finally, so a failed read does not leave the caller's
            // buffer truncated.
            buffer.limit(oldLimit)
        }
    }

    /**
     * Uploads always use one fixed name; local names carry the time only to the minute, so two
     * recordings made in the same minute get the same name.
     */
    fun getVideoFileName(toUpload: Boolean): String {
        return if (toUpload) {
            "video.mp4"
        } else {
            val currentDate = Date()
            // convert date to String
            @SuppressLint("SimpleDateFormat") val dateFormat = SimpleDateFormat("yyyy-MM-dd_HH-mm", Locale.ENGLISH)
            dateFormat.format(currentDate) + ".mp4"
        }
    }

    /**
     * A session id of "abc" gives "<storage path>/abc/"; the trailing slash lets a file name be
     * appended directly.
     */
    fun buildFilePath(session_id: String, internal: Boolean): String {
        return "${getStoragePath(internal)}/$session_id/"
    }

    /**
     * Internal storage sits under the files directory of the activity context; external storage
     * sits under the public Movies directory, and mkdirs runs on every call.
     */
    fun getStoragePath(internal: Boolean): String {
        return if (internal) {
            getInternalStoragePath(ApplicationContext.activityContext) + "/UXCam"
        } else {
            val parent =
                File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "UXBrowser")
            parent.mkdirs()
            parent.absolutePath
        }
    }

    /**
     * Returns null when reading the path throws.
     */
    private fun getInternalStoragePath(context: Context): String? {
        val rootDir = context.filesDir
        var storagePath: String? = null
        try {
            storagePath = rootDir.path
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return storagePath
    }

    fun getDataFileName(toUpload: Boolean): String {
        return if (toUpload) {
            "data.zip"
        } else {
            "data.txt"
        }
    }

    /**
     * message is a string resource id; the toast is shown at once and returned so the caller can
     * cancel it.
     */
    fun showToast(context: Context, message: Int, duration: Int = Toast.LENGTH_SHORT): Toast {
        val text = context.getString(message)
        val toast = Toast.makeText(context, text, duration)
        toast.show()
        return toast
    }

    /**
     * builderAction is applied to config, and that same object is returned.
     */
    fun <T> buildConfig(config: T, builderAction: T.() -> Unit): T {
        val builder = config
        builder.builderAction()
        return builder
    }

    fun String.toFileUri(): Uri {
        return Uri.parse("file://$this")
    }

    // Index of the last '.', or -1 when there is none after the last '/'
    fun String?.findExtensionIndex(): Int {
        if (this == null) {
            return -1
        }
        val index = this.lastIndexOf(".")
        // Example: "dir/a.mp4" gives 5, and "a.b/c" gives -1. With neither '.' nor '/', both
        // indexes are -1 and -1 is returned.
        return if (this.lastIndexOf("/") <= index) {
            index
        } else {
            -1
        }
    }

    /**
     * The prefix match is case-sensitive: "video/mp4" gives true, "image/png" gives false.
     */
    fun isMediaType(contentType: String) =
        contentType.startsWith("video") || contentType.startsWith("screen")

    fun buildJsonConfig(from: Json = Json.Default, builderAction: JsonBuilder.() -> Unit): Json {
        // Starts from the settings of from, so only what builderAction changes differs. The
        // library rejects a class discriminator other than "type" with array polymorphism, an indent
        // without prettyPrint, and indents of other than whitespace, tab, CR or LF.
        return Json(from, builderAction)
    }

    /**
     * Copies origin's enhancement onto this type and replaces any enhancement this already has;
     * when origin has none, the bare type comes back.
     */
    fun UnwrappedType.withOrigin(origin: KotlinType): UnwrappedType =
        replaceAbbreviation(this, origin.getAbbreviation())

    fun KotlinType.getAbbreviation(): KotlinType? =
        (this as? TypeWithEnhancement)?.enhancement

    /**
     * Strips any enhancement layers from type and then adds abbreviation as its only enhancement,
     * so the result carries at most one layer.
     */
    fun replaceAbbreviation(
        type: UnwrappedType,
        abbreviation: KotlinType?
    ): UnwrappedType {
        // Recursing on origin removes nested enhancement layers one by one before a new one is
        // applied.
        if (type is TypeWithEnhancement) {
            return replaceAbbreviation(type.origin, abbreviation)
        }
        else if ((abbreviation==null) || (abbreviation==type)) {
            return type
        }
        // Only simple and flexible types can be wrapped; any other unwrapped type is rejected.
        return when (type) {
            is SimpleType -> SimpleTypeWithEnhancement(type, abbreviation)
            is FlexibleType -> FlexibleTypeWithEnhancement(type, abbreviation)
            else -> throw IllegalStateException("unexpected type $type")
        }
    }

    /**
     * Given getterPrefixToUse "get", the name "getFoo" passes every check and becomes "foo"; each
     * case that returns null means no property name can be derived.
     */
    fun derivePropertyName(
        name: Name,
        getterPrefixToUse: String,
        allowIsPrefix: Boolean = true,
        setterPrefixToUse: String? = null
    ): Name? {
        // Special names have no identifier, so none can be derived.
        if (name.isSpecial) return null

        val identifier = name.identifier

        return when {
            !identifier.startsWith(getterPrefixToUse) ->
                null

            identifier.length == getterPrefixToUse.length ->
                null

            // A lowercase letter after the prefix means the prefix is part of a word: "getter"
            // returns null.
            identifier[getterPrefixToUse.length] in 'a'..'z' ->
                null

            // The setter prefix replaces the getter prefix, so "setFoo" with "is" gives "isFoo".
            setterPrefixToUse != null ->
                Name.identifier(setterPrefixToUse + identifier.removePrefix(getterPrefixToUse))

            // The name comes back unchanged, prefix included.
            !allowIsPrefix -> name

            else -> {
                // A stripped and decapitalized result that is not a valid identifier gives null.
                val patchedName = CapitalizeDecapitalizeKt.decapitalizeSmartForCompiler(identifier.removePrefix(getterPrefixToUse), true)
                if (Name.isValidIdentifier(patchedName)) Name.identifier(patchedName) else null
            }
        }
    }

    /**
     * Builds the Kotlin class literal for a Java class, counting array dimensions separately from
     * the element class.
     */
    fun toClassId(javaClass: Class<*>): ClassLiteralValue {
        var currentClass: Class<*> = javaClass
        var arrayNestedness = 0

        // For String[][] the loop ends with currentClass String and arrayNestedness 2.
        while (currentClass.isArray) {
            ++arrayNestedness
            currentClass = currentClass.componentType
        }

        val classId =
            if (currentClass.isPrimitive) {
                // The primitive void maps to Kotlin's Unit.
                if (currentClass == Void.TYPE) {
                    ClassId.topLevel(StandardNames.FqNames.unit.toSafe())
                } else {
                    val primitiveType = JvmPrimitiveType.get(currentClass.name).primitiveType
                    if (arrayNestedness > 0)
                        // The innermost array of a primitive is itself a class such as IntArray,
                        // so int[][] gives IntArray with nestedness 1.
                        return ClassLiteralValue(ClassId.topLevel(primitiveType.arrayTypeFqName), arrayNestedness - 1)
                    else
                        ClassId.topLevel(primitiveType.typeFqName)
                }
            } else {
                val notPrimitiveClassId: ClassId = ReflectClassUtilKt.getClassId(currentClass)
                // Java classes that have a Kotlin counterpart are mapped, so String[] gives
                // kotlin.String with nestedness 1; unmapped classes keep their Java id.
                JavaToKotlinClassMap.INSTANCE.mapJavaToKotlin(notPrimitiveClassId.asSingleFqName())
                    ?: notPrimitiveClassId
            }

        return ClassLiteralValue(classId, arrayNestedness)
    }

    fun toSetterName(name: Name, isMutable: Boolean): Name? {
        return derivePropertyName(
            name,
            "set",
            setterPrefixToUse = if (isMutable) "is" else null
        )
    }

    /**
     * Reads each declared member of annotationType from annotation and reports it to visitor by
     * the runtime type of its value, then ends the visitor.
     */
    fun visitAnnotation(visitor: KotlinJvmBinaryClass.AnnotationArgumentVisitor, annotation: Annotation, annotationType: Class<*>) {
        for (method: Method in annotationType.declaredMethods) {
            // A member that cannot be accessed is skipped, and the loop moves on to the next
            // member.
            val value = try {
                method.invoke(annotation)!!
            } catch (ignored: IllegalAccessException) {
                continue
            }

            val name: Name = Name.identifier(method.name)
            val returnType: Class<*> = value.javaClass

            when {
                // A value that is a Class becomes a class literal through toClassId.
                returnType == Class::class.java -> {
                    visitor.visitClassLiteral(name, toClassId(value as Class<*>))
                }

                // boxed primitives, primitive arrays and strings are visited as they are
                returnType in setOf(Integer::class.java, Character::class.java, java.lang.Byte::class.java, java.lang.Long::class.java,
                    java.lang.Short::class.java, java.lang.Boolean::class.java, java.lang.Double::class.java, java.lang.Float::class.java,
                    IntArray::class.java, CharArray::class.java, ByteArray::class.java, LongArray::class.java, ShortArray::class.java,
                    BooleanArray::class.java, DoubleArray::class.java, FloatArray::class.java, Class::class.java, String::class.java) -> visitor.visit(name, value)

                Enum::class.java.isAssignableFrom(returnType) -> {
                    // An enum constant with a body is an anonymous subclass, so its enclosing
                    // class is the enum itself.
                    val enumClass = if (returnType.isEnum) returnType else returnType.enclosingClass
                    visitor.visitEnum(name, ReflectClassUtilKt.getClassId(enumClass), Name.identifier((value as Enum<*>).name))
                }

                Annotation::class.java.isAssignableFrom(returnType) -> {
                    // At runtime an annotation value is a proxy that implements exactly one
                    // interface, the annotation type.
                    val annotationClass = returnType.interfaces.single()
                    // A null nested visitor skips that annotation's members.
                    visitor.visitAnnotation(name, ReflectClassUtilKt.getClassId(annotationClass))
                        ?.let { visitAnnotation(it, value as Annotation, annotationClass) }
                }

                returnType.isArray -> {
                    // A null array visitor skips the member, including visitEnd for that array.
                    val array = visitor.visitArray(name) ?: continue
                    val componentType = returnType.componentType

                    when {
                        componentType.isEnum -> {
                            val enumClassId: ClassId = ReflectClassUtilKt.getClassId(componentType)
                            for (enumValue in value as Array<out Any>) {
                                array.visitEnum(enumClassId, Name.identifier((enumValue as Enum<*>).name))
                            }
                        }

                        componentType == Class::class.java -> {
                            for (klass in value as Array<out Any>) {
                                array.visitClassLiteral(toClassId(klass as Class<*>))
                            }
                        }

                        Annotation::class.java.isAssignableFrom(componentType) -> {
                            for (annotationValue in value as Array<out Any>) {
                                array.visitAnnotation(ReflectClassUtilKt.getClassId(componentType))
                                    ?.let { visitAnnotation(it, annotationValue as Annotation, componentType) }
                            }
                        }

                        else -> {
                            // Primitive types and strings

                            for (element in value as Array<out Any?>) {
                                // Primitive arrays such as IntArray are caught by the set branch
                                // above, so only object arrays such as String[] reach this cast.
                                array.visit(element)
                            }
                        }
                    }

                    // Each array is closed once, after all of its elements.
                    array.visitEnd()
                }

                else -> throw UnsupportedOperationException("Unsupported annotation argument value ($returnType): $value")
            }
        }

        // Closes the visitor once, after every member, including any that were skipped.
        visitor.visitEnd()
    }
}
