/*
 * Registers the MJPEG streaming dependencies with Koin: one named singleton for the streaming
 * module, plus per-scope preference store, settings, network helper and streaming service. Scoped
 * objects resolve each other with get, so settings wrap the preference store and the service
 * combines settings, network helper and an app state provider.
 */
package org.koin.ksp.generated

import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.ext.getFullName

public val info_garbetia_screenstream_mjpeg_MjpegKoinModule: Module = org.koin.dsl.module(createdAtStart = false) {
	// The bind also lets callers resolve this singleton as StreamingModule.
	single<info.garbetia.screenstream.mjpeg.MjpegStreamingModule>(org.koin.core.qualifier.named("MjpegStreamingModule"), createdAtStart = false) { info.garbetia.screenstream.mjpeg.MjpegStreamingModule() } bind info.garbetia.screenstream.common.module.StreamingModule::class
	// Each MjpegKoinScope instance holds its own copies of these definitions.
	scope<info.garbetia.screenstream.mjpeg.MjpegKoinScope> {
		scoped<info.garbetia.screenstream.mjpeg.internal.PreferenceDataStoreProvider>() { info.garbetia.screenstream.mjpeg.internal.PreferenceDataStoreProvider(get<android.content.Context>()) }
		// The bind to MjpegSettings is what lets the service definition below obtain these
		// settings.
		scoped<info.garbetia.screenstream.mjpeg.internal.MjpegSettingsImpl>() { info.garbetia.screenstream.mjpeg.internal.MjpegSettingsImpl(get<info.garbetia.screenstream.mjpeg.internal.PreferenceDataStoreProvider>()) } bind info.garbetia.screenstream.mjpeg.MjpegSettings::class
		// Callers must pass both parameters when requesting the service; a missing one throws
		// DefinitionParameterException naming its type.
		scoped<info.garbetia.screenstream.mjpeg.internal.MjpegStreamingService>() { params ->
			info.garbetia.screenstream.mjpeg.internal.MjpegStreamingService(
				params.getOrNull<info.garbetia.screenstream.mjpeg.MjpegModuleService>() ?: throw org.koin.core.error.DefinitionParameterException("No value found for type '${info.garbetia.screenstream.mjpeg.MjpegModuleService::class.getFullName()}'"),
				params.getOrNull<kotlinx.coroutines.flow.MutableStateFlow<info.garbetia.screenstream.common.module.StreamingModuleEvent?>>() ?: throw org.koin.core.error.DefinitionParameterException("No value found for type '${kotlinx.coroutines.flow.MutableStateFlow::class.getFullName()}'"), get<info.garbetia.screenstream.common.AppStateFlowProvider>(), get<info.garbetia.screenstream.mjpeg.internal.NetworkHelper>(),
				get<info.garbetia.screenstream.mjpeg.MjpegSettings>()
			)
		} bind info.garbetia.screenstream.mjpeg.internal.MjpegStreamingService::class
		scoped<info.garbetia.screenstream.mjpeg.internal.NetworkHelper>() { info.garbetia.screenstream.mjpeg.internal.NetworkHelper(get<android.content.Context>()) }
	}
}
/**
 * Exposes the module as an extension on MjpegKoinModule.
 */
public fun info.garbetia.screenstream.mjpeg.MjpegKoinModule.getModule(): Module = info_garbetia_screenstream_mjpeg_MjpegKoinModule
