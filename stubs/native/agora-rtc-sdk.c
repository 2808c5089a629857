/*
 * Stand-in for the native library "agora-rtc-sdk" that App.loadNativeLibraries loads. The engine it
 * held is replaced by the Java stand-ins mpsrvJNI and mppokerJNI in stubs/, so this library is
 * empty: it exists so that System.loadLibrary("agora-rtc-sdk") succeeds.
 */
