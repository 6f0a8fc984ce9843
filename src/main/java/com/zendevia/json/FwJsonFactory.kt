/*
 * Assembles an FwJson around an m_2 and registers converters in a fixed sequence. The scalar types
 * come first: string, int, long, double and boolean, each followed by its list form. Next come the
 * generic-list and enum deserializers, and the caller's custom ones are added last. Registration
 * order is therefore the same on every call to create.
 */
package com.zendevia.json

import com.zendevia.json.internal.b_2
import com.zendevia.json.internal.c_2
import com.zendevia.json.internal.e_2
import com.zendevia.json.internal.f_2
import com.zendevia.json.internal.g_2
import com.zendevia.json.internal.h_2
import com.zendevia.json.internal.j_2
import com.zendevia.json.internal.k_2
import com.zendevia.json.internal.l_2
import com.zendevia.json.internal.m_2
import com.zendevia.json.internal.n_2
import com.zendevia.json.internal.o_2
import com.zendevia.json.internal.p_2
import com.zendevia.json.internal.q_2

object FwJsonFactory {
    private fun booleanDeserializer(): Deserializer = b_2()

    private fun booleanListDeserializer(): Deserializer = c_2()

    private fun doubleDeserializer(): Deserializer = f_2()

    private fun doubleListDeserializer(): Deserializer = g_2()

    private fun enumDeserializer(): Deserializer = h_2()

    private fun genericListDeserializer(): Deserializer = j_2()

    private fun intDeserializer(): Deserializer = k_2()

    private fun intListDeserializer(): Deserializer = l_2()

    /**
     * Typed as m_2 rather than Deserializer because it is passed to e_2's constructor, not
     * registered.
     */
    private fun jsonSerializer(): m_2 = m_2()

    private fun longDeserializer(): Deserializer = n_2()

    private fun longListDeserializer(): Deserializer = o_2()

    private fun stringDeserializer(): Deserializer = p_2()

    private fun stringListDeserializer(): Deserializer = q_2()

    /**
     * With no arguments, the result holds only the built-in converters.
     */
    fun create(vararg customDeserializers: Deserializer): FwJson {
        val fwJson = e_2(jsonSerializer())
        fwJson.addDeserializer(stringDeserializer())
        fwJson.addDeserializer(stringListDeserializer())
        fwJson.addDeserializer(intDeserializer())
        fwJson.addDeserializer(intListDeserializer())
        fwJson.addDeserializer(longDeserializer())
        fwJson.addDeserializer(longListDeserializer())
        fwJson.addDeserializer(doubleDeserializer())
        fwJson.addDeserializer(doubleListDeserializer())
        fwJson.addDeserializer(booleanDeserializer())
        fwJson.addDeserializer(booleanListDeserializer())
        // This and the enum deserializer are handed the FwJson through setFwJson first, then
        // appended to b directly instead of going through addDeserializer.
        genericListDeserializer().also {
            it.setFwJson(fwJson)
            fwJson.b.add(it)
        }

        enumDeserializer().also {
            it.setFwJson(fwJson)
            fwJson.b.add(it)
        }
        // Custom deserializers go in after every built-in one.
        customDeserializers.forEach {
            fwJson.addDeserializer(it)
        }
        return fwJson
    }

}
