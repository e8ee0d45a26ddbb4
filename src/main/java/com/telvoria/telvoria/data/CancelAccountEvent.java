package com.telvoria.telvoria.data;

/**
 * Posted without a tag once the account is cancelled.
 */
public class CancelAccountEvent {
}
