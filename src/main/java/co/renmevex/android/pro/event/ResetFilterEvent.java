package co.renmevex.android.pro.event;

/**
 * Represents a reset of the filters. 
 * 
 */
public class ResetFilterEvent {}
