// Replacement of info.garbetia.screenstream.common.CommonKoinModule (library not served): the marker class
// whose Koin definitions and `module` extension are in org.koin.ksp.generated.
package info.garbetia.screenstream.common

class CommonKoinModule
