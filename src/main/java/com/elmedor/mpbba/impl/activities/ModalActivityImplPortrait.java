/*
 * Subclass of ModalActivityImpl with no added members; behavior is inherited unchanged.
 */
package com.elmedor.mpbba.impl.activities;

public class ModalActivityImplPortrait extends ModalActivityImpl {
}
