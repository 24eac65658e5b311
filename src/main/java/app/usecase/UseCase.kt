package app.usecase

/** The app's general use case (registered by app.di5). */
interface UseCase
