// Replacement of info.garbetia.screenstream.mjpeg.MjpegKoinModule (library not served): the marker class
// whose Koin definitions are in org.koin.ksp.generated; `module` hands them out through getModule().
package info.garbetia.screenstream.mjpeg

import org.koin.core.module.Module
import org.koin.ksp.generated.getModule

class MjpegKoinModule {
    val module: Module get() = getModule()
}
