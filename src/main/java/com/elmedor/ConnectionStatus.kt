package com.elmedor

/** The network state that ConnectionStatusMonitor turns into a ConnectionState. */
enum class ConnectionStatus {
    Unknown,
    Connected,
    Offline
}
