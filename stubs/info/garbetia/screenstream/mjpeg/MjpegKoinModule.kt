// Replacement of info.garbetia.screenstream.mjpeg.MjpegKoinModule (library not served): the marker class
// whose Koin definitions and `getModule()` extension are in org.koin.ksp.generated.
package info.garbetia.screenstream.mjpeg

class MjpegKoinModule
