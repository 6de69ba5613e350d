/*
 * Registers four lazily created Koin singletons and chains them: a Context yields the preference
 * data store provider, which feeds the settings implementation, which the streaming modules
 * manager receives together with every registered streaming module.
 */
package org.koin.ksp.generated

import info.garbetia.screenstream.common.AppStateFlowProvider
import info.garbetia.screenstream.common.module.StreamingModule
import info.garbetia.screenstream.common.module.StreamingModulesManager
import info.garbetia.screenstream.common.settings.AppSettings
import info.garbetia.screenstream.common.settings.AppSettingsImpl
import info.garbetia.screenstream.common.settings.PreferenceDataStoreProvider
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

public val info_garbetia_screenstream_common_CommonKoinModule: Module = module {

        single {
             AppStateFlowProvider()
        }
        single {
             // getAll gathers every StreamingModule defined anywhere in the loaded graph.
             StreamingModulesManager(getAll<StreamingModule>(),
                                     get<AppSettings>())
        }
        single {
             PreferenceDataStoreProvider(get<android.content.Context>())
        }
        single {
             AppSettingsImpl(get<PreferenceDataStoreProvider>())
        }.bind(AppSettings::class)
    }

/**
 * Exposes the same module through CommonKoinModule.
 */
public val info.garbetia.screenstream.common.CommonKoinModule.module: Module get() = info_garbetia_screenstream_common_CommonKoinModule
