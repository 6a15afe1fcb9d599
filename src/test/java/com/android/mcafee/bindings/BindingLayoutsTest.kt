/*
 * Finds every generated binding class by walking the class output around DataBinderMapperImpl,
 * then inflates each one with an activity-backed inflater. All failures are gathered so that a
 * single run reports every broken layout. Exceptions are recorded with their innermost cause, and
 * data bindings are also checked field by field.
 */
package com.android.mcafee.bindings

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import java.io.File
import java.lang.reflect.Modifier

/**
 * Every binding class in the build inflates its layout and finds every view it binds: a view
 * binding's bind() throws on a missing view; a data binding leaves the field null.
 */
@RunWith(RobolectricTestRunner::class)
class BindingLayoutsTest {

    @Test
    fun everyBuiltBindingInflatesItsLayoutWithEveryView() {
        // an activity's inflater, so that a layout's fragment host can add its fragment
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // A Material Components theme lets layouts that use Material widgets or theme attributes
        // inflate.
        val context = ContextThemeWrapper(activity, com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val inflater = LayoutInflater.from(context)
        val failures = mutableListOf<String>()
        val classes = bindingClasses()
        for (c in classes) {
            try {
                val binding = inflate(c, inflater, FrameLayout(context))
                if (binding is ViewDataBinding) {
                    // Every public instance field is treated as a bound view, so a null one means
                    // its id was not found in the layout.
                    c.fields.filter { !Modifier.isStatic(it.modifiers) && it.get(binding) == null }
                        .forEach { failures += "${c.name}.${it.name}: view not found" }
                }
            } catch (e: Throwable) {
                var t: Throwable = e
                // Walks to the innermost cause so the report shows what inflation actually failed
                // on; the identity check keeps a throwable that is its own cause from looping.
                while (t.cause != null && t.cause !== t) t = t.cause!!
                failures += "${c.name}: $e\n    caused by $t"
            }
        }
        // Checked after the loop so that an empty scan fails instead of passing with nothing
        // tested.
        assertTrue("no binding classes found", classes.isNotEmpty())
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }

    private fun inflate(c: Class<*>, inflater: LayoutInflater, parent: ViewGroup): Any {
        val withParent = c.methods.firstOrNull {
            it.name == "inflate" && it.parameterTypes.contentEquals(arrayOf(LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType))
        }
        // a <merge> layout's binding inflates into a parent
        return withParent?.invoke(null, inflater, null, false)
            ?: c.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java).invoke(null, inflater, parent)!!
    }

    /** The binding classes of the build: every *Binding class of a databinding package. */
    private fun bindingClasses(): List<Class<*>> {
        val url = javaClass.classLoader!!.getResource("androidx/databinding/DataBinderMapperImpl.class")
        // Three parent steps lead from androidx/databinding back to the class output root, so a
        // relative path such as com/x/databinding/FooBinding.class turns into the class name
        // com.x.databinding.FooBinding.
        val root = File(url.toURI()).parentFile.parentFile.parentFile
        return root.walkTopDown()
            .filter { it.isFile && it.name.endsWith("Binding.class") && it.parentFile.name == "databinding" }
            .map { Class.forName(it.relativeTo(root).path.removeSuffix(".class").replace(File.separatorChar, '.')) }
            .filter { ViewBinding::class.java.isAssignableFrom(it) && !Modifier.isAbstract(it.modifiers) || ViewDataBinding::class.java.isAssignableFrom(it) }
            .sortedBy { it.name }
            .toList()
    }
}
