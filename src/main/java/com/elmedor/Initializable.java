package com.elmedor;

/**
 * Initializable
 *
 * <p>Компонент, требующий инициализации.
 */
public interface Initializable {
    void initialize();
}
