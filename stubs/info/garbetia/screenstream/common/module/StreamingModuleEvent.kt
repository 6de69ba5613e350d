// Replacement of info.garbetia.screenstream.common.module.StreamingModuleEvent (library not served): any event
// a streaming module takes (AppEvent from the app, the module's own events such as MjpegEvent).
package info.garbetia.screenstream.common.module

interface StreamingModuleEvent
