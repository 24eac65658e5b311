package app.data

/** The data repository every view model can reach (BaseViewModel.getRepository). */
interface Repository
