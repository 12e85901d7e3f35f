package com.mideno.print.views.picprint.entity;

/**
 * A collage being made: held by PuzzleActivity, which keeps its photos and template itself.
 */
public class Puzzle {
}
