/*
 * Checks that UpdateTracer opens its async trace section only while its enabled flag is set, and
 * closes the section on traceUpdateEnd.
 */
package com.dalmenix.qhabit

import app.glance.resources.UpdateTracer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowTrace

@RunWith(RobolectricTestRunner::class)
class UpdateTracerTest {
	@Test
	fun tracesUpdateSectionsOnlyWhileEnabled() {
		// Clears sections recorded by earlier tests.
		ShadowTrace.reset()
		UpdateTracer.enabled.set(false)
		UpdateTracer.instance.traceUpdateBegin()
		assertTrue(ShadowTrace.getCurrentAsyncSections().isEmpty())

		UpdateTracer.enabled.set(true)
		UpdateTracer.instance.traceUpdateBegin()
		val open = ShadowTrace.getCurrentAsyncSections().single()
		// The section is named for the Glance update and uses cookie 0.
		assertEquals("GlanceAppWidget::update" to 0, open.sectionName to open.cookie)
		UpdateTracer.instance.traceUpdateEnd()
		assertTrue(ShadowTrace.getCurrentAsyncSections().isEmpty())
		assertEquals(listOf(open.sectionName), ShadowTrace.getPreviousAsyncSections().map { it.sectionName })
		// Resets the shared flag so other tests see tracing off.
		UpdateTracer.enabled.set(false)
	}
}
