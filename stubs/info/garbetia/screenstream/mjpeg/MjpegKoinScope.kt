// Replacement of info.garbetia.screenstream.mjpeg.MjpegKoinScope (library not served): the Koin scope that
// holds the MJPEG module's settings, network helper and streaming service.
package info.garbetia.screenstream.mjpeg

import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.scope.Scope

class MjpegKoinScope : KoinScopeComponent {
    override val scope: Scope by lazy { createScope(this) }
}
