package app.ui

import android.view.LayoutInflater
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import org.robolectric.RuntimeEnvironment
import com.android.zero.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import com.android.zero.AppTestRunner
import com.android.zero.resetAppState
import org.junit.After
import java.io.File

/** Every layout of src/main/res inflates with the app's theme, and each one that data binding maps gives its binding. */
@RunWith(AppTestRunner::class)
class LayoutInflateTest {
    @After
    fun tearDown() = resetAppState()

    @Test
    fun everyLayoutInflatesIntoItsBinding() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        val files = File("src/main/res/layout").listFiles()!!.sortedBy { it.name }
        val failures = mutableListOf<String>()
        for (file in files) {
            val name = file.name.substringBefore('.')
            val id = R.layout::class.java.getField(name).getInt(null)
            try {
                // A <merge> layout inflates only into a parent it is attached to.
                if (file.readText().contains("<merge")) {
                    inflater.inflate(id, FrameLayout(context), true)
                    continue
                }
                val view = inflater.inflate(id, FrameLayout(context), false)
                val tag = view.tag as? String
                // A data-binding layout (root tag "layout/<name>_0") must give its binding, both by inflate and by bind.
                if (tag != null && tag.startsWith("layout/")) {
                    assertNotNull("no binding for $name", DataBindingUtil.bind<ViewDataBinding>(view))
                    val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, id, FrameLayout(context), false)
                    assertEquals(name, DataBindingUtil.bind<ViewDataBinding>(binding.root)!!.javaClass, binding.javaClass)
                }
            } catch (e: Throwable) {
                failures += "$name: $e / ${generateSequence(e) { it.cause }.last()}"
            }
        }
        assertEquals(failures.joinToString("\n"), 0, failures.size)
    }
}
