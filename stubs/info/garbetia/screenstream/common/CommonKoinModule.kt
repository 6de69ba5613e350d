// Replacement of info.garbetia.screenstream.common.CommonKoinModule (library not served): the marker class
// whose Koin definitions are in org.koin.ksp.generated; `module` hands them out.
package info.garbetia.screenstream.common

import org.koin.core.module.Module
import org.koin.ksp.generated.info_garbetia_screenstream_common_CommonKoinModule

class CommonKoinModule {
    val module: Module get() = info_garbetia_screenstream_common_CommonKoinModule
}
